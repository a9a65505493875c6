/*
 * Drives the purchase-order form end to end against the stub server. Fields are filled through
 * their server-backed suggestion lists and lines are added to the items table. Each save is
 * checked twice: in the answer dialog the form shows, and in the server's purchaseOrders table.
 * The helpers pick, addItem and newForm are shared by the tests, and a product or product type
 * must be picked before addItem, because a line only takes an item chosen from suggestions. The
 * seed holds six orders, so a new order is the seventh row, index 6, and is numbered O1/7.
 */
package app.evrodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static app.evrodex.OrdersTest.answer;
import static app.evrodex.OrdersTest.busy;
import static app.evrodex.OrdersTest.row;
import static app.evrodex.OrdersTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14: CreatePurchaseOrder adds and edits orders, against the stub server. */
@Config(qualifiers = "h3000dp")
public class CreateOrderTest extends AppTestBase {

    /** Types into a lookup field, waits for the server's suggestions and taps the first. */
    private static void pick(Activity aoForm, int aiId, String asText) throws Exception {
        // The field gets focus before its text is set, so it behaves as it would while a user
        // types into it.
        AutoCompleteTextView loField = aoForm.findViewById(aiId);
        loField.requestFocus();
        loField.setText(asText);
        // Waits until the adapter holds at least one suggestion and busy() reports false, so the
        // tap lands on the server's finished list and not a partial one.
        waitUntil(() -> loField.getAdapter().getCount() > 0 && !busy());
        loField.showDropDown();
        // Idling the main looper lets the drop-down popup appear before the latest ListPopupWindow
        // is fetched. Position 0 is the first suggestion.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(0);
    }

    /**
     * Types asCount into whichever field id is passed, either quantity or bales, then taps Add
     * Item. If no product or product type was picked first, the form refuses with a message
     * instead of adding a line.
     */
    private static void addItem(Activity aoForm, int aiQuantityOrBalesId, String asCount) {
        type(aoForm, aiQuantityOrBalesId, asCount);
        aoForm.findViewById(R.id.tvAddItem).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes no second click before the looper runs
    }

    /**
     * Opens the form directly in add mode through the "Add" action, without going through the
     * dashboard, so a user must already be signed in.
     */
    private static CreatePurchaseOrder newForm() {
        return launch(CreatePurchaseOrder.class, new Intent(AppGlobal.getInstance(), CreatePurchaseOrder.class).setAction("Add"));
    }

    /**
     * Reads the stub server's stored orders directly, so a save is checked against what the server
     * kept and not only against what the screen shows.
     */
    private List<JSONObject> orders() {
        return moServer.store().table("purchaseOrders");
    }

    @Test
    public void adminAddsAnOrderThatTheListAndTheHomeTotalShow() throws Exception {
        ActivityController<Dashboard> loController = homeController(ADMIN, ADMIN_PASSWORD);
        Dashboard loDashboard = loController.get();
        // Waits until the order card shows the seed's 2 orders of today, so the later 3 can only
        // come from this save.
        waitUntil(() -> "2".equals(((TextView) loDashboard.findViewById(R.id.tvOrderValue)).getText().toString()) && !busy());
        drawer(loDashboard, R.id.orders);
        // The orders list's adapter from before the form opens is kept and passed to rows once the
        // form has closed.
        RecyclerView.Adapter loShown = rows(loDashboard, null).getAdapter();
        loDashboard.findViewById(R.id.fab).performClick();
        CreatePurchaseOrder loForm = launch(CreatePurchaseOrder.class, nextStarted(loDashboard));

        pick(loForm, R.id.autoCompleteCustomer, "vastra");
        pick(loForm, R.id.autoCompleteSupplier, "laxmi");
        pick(loForm, R.id.autoCompleteTransport, "gati");
        pick(loForm, R.id.autoCompleteProduct, "cotton");
        addItem(loForm, R.id.etQuantity, "10");
        ViewGroup loItems = loForm.findViewById(R.id.tlItems);
        assertEquals("Cotton Dress Set", text(loItems.getChildAt(0), R.id.tvItemName));
        // 10 pieces at a rate of 450 give the Rs. 4,500 total, and the stored line carries the
        // same 450 rate.
        assertEquals("Rs. 4,500", text(loForm.findViewById(R.id.tlProducts), R.id.tvTotalAmount));
        type(loForm, R.id.etNarration, "Urgent");
        loForm.findViewById(R.id.btnSave).performClick();
        // An admin's save comes back already approved; the customer's save in the next test waits
        // for approval.
        assertEquals("Order O1/7 saved (approved).", answer(BUTTON_POSITIVE));
        assertTrue(loForm.isFinishing());

        // Index 6 is the new order, placed after the six seeded ones.
        JSONObject loOrder = orders().get(6);
        assertEquals(202, loOrder.getInt("Customer_Group_ID"));
        assertEquals(102, loOrder.getInt("Supplier_Group_ID"));
        assertEquals(4, loOrder.getInt("Transport_ID"));
        assertEquals("Urgent", loOrder.getString("Order_Narration"));
        JSONObject loLine = loOrder.getJSONArray("Items").getJSONObject(0);
        assertEquals(4, loLine.getInt("Item_ID"));
        assertEquals(10, loLine.getInt("Pcs"));
        assertEquals(450, loLine.getInt("Rate"));

        loController.pause().stop().restart().start().resume(); // back from the form
        // After the dashboard comes back, the first row of the reloaded list is the new order,
        // number 7.
        assertEquals("Order No: 7", text(row(rows(loDashboard, loShown), 0), R.id.tvOrderNo));
        drawer(loDashboard, R.id.dashboard);
        waitUntil(() -> "3".equals(((TextView) loDashboard.findViewById(R.id.tvOrderValue)).getText().toString()));
    }

    @Test
    public void customerSavesTwoLinesThatWaitForApproval() throws Exception {
        signIn("9876543220", "ankit123");
        CreatePurchaseOrder loForm = newForm();
        // A signed-in customer gets no customer field, yet the stored Customer_Group_ID is still
        // filled in.
        assertEquals(View.GONE, loForm.findViewById(R.id.ilCustomer).getVisibility());
        pick(loForm, R.id.autoCompleteSupplier, "mehta");
        pick(loForm, R.id.autoCompleteTransport, "maruti");
        pick(loForm, R.id.autoCompleteProduct, "banarasi");
        addItem(loForm, R.id.etQuantity, "5");
        // The second line uses a product type with a bale count instead of a product with a piece
        // count, and both kinds end up in the one order.
        pick(loForm, R.id.autoCompleteProductType, "saree");
        addItem(loForm, R.id.etBales, "2");
        assertEquals(2, ((ViewGroup) loForm.findViewById(R.id.tlItems)).getChildCount());
        loForm.findViewById(R.id.btnSave).performClick();
        assertEquals("Order O1/7 saved (waiting for approval).", answer(BUTTON_POSITIVE));

        JSONObject loOrder = orders().get(6);
        assertEquals(201, loOrder.getInt("Customer_Group_ID"));
        assertEquals(101, loOrder.getInt("Supplier_Group_ID"));
        // A null Is_Approve is the state the answer dialog reports as waiting for approval.
        assertTrue(loOrder.isNull("Is_Approve"));
        JSONArray laLines = loOrder.getJSONArray("Items");
        assertEquals(2, laLines.length());
        assertEquals(2, laLines.getJSONObject(0).getInt("Item_ID"));
        assertEquals(5, laLines.getJSONObject(0).getInt("Pcs"));
        assertEquals(1, laLines.getJSONObject(1).getInt("Item_Type_ID"));
        assertEquals(2, laLines.getJSONObject(1).getInt("No_Of_Bale"));
    }

    @Test
    public void editChangesALineInPlace() throws Exception {
        RecyclerView loList = OrdersTest.openOrders(ADMIN, ADMIN_PASSWORD);
        row(loList, 0).findViewById(R.id.tvEdit).performClick();
        CreatePurchaseOrder loForm = launch(CreatePurchaseOrder.class, nextStarted((Activity) loList.getContext()));
        ViewGroup loItems = loForm.findViewById(R.id.tlItems);
        // The edit form fills its lines from the server, so the test waits for both rows and for
        // busy() to turn false before reading them.
        waitUntil(() -> loItems.getChildCount() == 2 && !busy());
        assertEquals("Jain Sarees", text(loForm.getWindow().getDecorView(), R.id.autoCompleteCustomer));
        assertEquals("Royal Silk Saree", text(loItems.getChildAt(0), R.id.tvItemName));
        assertEquals("60", text(loItems.getChildAt(0), R.id.tvQuantity));

        // The 60-piece line is deleted and the same product is added back with 30. The save must
        // then update the existing line instead of adding a third.
        loItems.getChildAt(0).findViewById(R.id.ibDelete).performClick();
        pick(loForm, R.id.autoCompleteProduct, "royal");
        addItem(loForm, R.id.etQuantity, "30");
        loForm.findViewById(R.id.btnSave).performClick();
        assertEquals("Order O1/1 updated (approved).", answer(BUTTON_POSITIVE));

        // There are still six orders, so the edit rewrote order 1 in place and did not add a new
        // one.
        assertEquals(6, orders().size());
        JSONArray laLines = orders().get(0).getJSONArray("Items");
        assertEquals(2, laLines.length());
        for (int i = 0; i < 2; i++) {
            JSONObject loLine = laLines.getJSONObject(i);
            assertEquals(loLine.getInt("Item_ID"), loLine.getInt("PO_Detail_ID")); // seed: line 1 is item 1, line 2 item 2
            // Item 1 now has the new 30 pieces, and item 2 keeps its seeded 20.
            assertEquals(loLine.getInt("Item_ID") == 1 ? 30 : 20, loLine.getInt("Pcs"));
        }
    }

    @Test
    public void emptyRequiredFieldsAreRefused() throws Exception {
        signIn(ADMIN, ADMIN_PASSWORD);
        CreatePurchaseOrder loForm = newForm();
        // Each tap meets the next missing requirement in turn: an item for Add Item, at least one
        // line for Save, then a product, then a count.
        loForm.findViewById(R.id.tvAddItem).performClick();
        assertEquals("Please select valid items from suggestions", answer(BUTTON_POSITIVE));
        loForm.findViewById(R.id.btnSave).performClick();
        assertEquals("Please add atleast 1 item/product", answer(BUTTON_POSITIVE));
        pick(loForm, R.id.autoCompleteCustomer, "jain");
        pick(loForm, R.id.autoCompleteSupplier, "mehta");
        pick(loForm, R.id.autoCompleteTransport, "maruti");
        loForm.findViewById(R.id.tvAddItem).performClick();
        assertEquals("Please select valid item from suggestions or add product name", answer(BUTTON_POSITIVE));
        pick(loForm, R.id.autoCompleteProduct, "royal");
        loForm.findViewById(R.id.tvAddItem).performClick();
        assertEquals("Please enter quantity or bales", answer(BUTTON_POSITIVE));
        // None of the refused taps added a line or stored an order.
        assertEquals(0, ((ViewGroup) loForm.findViewById(R.id.tlItems)).getChildCount());
        assertEquals(6, orders().size());
    }
}
