/*
 * Exercises order handling against the stub server's purchaseOrders table: the Orders list and its
 * filter and outstanding popups, approve-all, feedback, which orders each user can see, the
 * single-order screen opened by UniqueId, and PurchaseOrderDetail. Any action that reloads the
 * list records the current adapter first, and rows then waits for a different adapter with
 * laid-out rows and no progress dialog, so a stale list is never returned. answer handles each app
 * alert in turn: it reads the message and presses a button. order reads the live store row, so a
 * test can both check server state and change it mid-flow, as the race test does.
 */
package app.evrodex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 (Orders from the drawer) and 13 (order detail), against the stub server. */
@Config(qualifiers = "h3000dp") // tall enough for every seeded order row to be laid out
public class OrdersTest extends AppTestBase {

    /** Signs in, opens Orders from the drawer and waits for its rows. */
    static RecyclerView openOrders(String asMobile, String asPassword) throws Exception {
        // The order list is shown inside the Dashboard itself, so the rows are waited for on that
        // activity.
        Dashboard loDashboard = home(asMobile, asPassword);
        drawer(loDashboard, R.id.orders);
        return rows(loDashboard, null);
    }

    /** The order list once a list other than aoOld is shown and nothing is loading. */
    static RecyclerView rows(Activity aoActivity, RecyclerView.Adapter aoOld) throws Exception {
        RecyclerView[] laList = new RecyclerView[1];
        // The one-element array lets the lambda hand back the list it found. A null aoOld accepts
        // the first adapter. A childCount above zero means rows have been laid out, and !busy()
        // skips moments while a lookup is still loading.
        waitUntil(() -> (laList[0] = aoActivity.findViewById(R.id.rvDashboard)) != null && laList[0].getAdapter() != null
                && laList[0].getAdapter() != aoOld && laList[0].getChildCount() > 0 && !busy());
        return laList[0];
    }

    /** Whether a progress dialog is up (the lookups show theirs while they load). */
    static boolean busy() {
        return spinnersShowing() > 0;
    }

    static View row(RecyclerView aoList, int aiPosition) {
        // Returns null for positions that are not laid out, which would throw here. The tall
        // screen qualifier on the class keeps every seeded row laid out.
        return aoList.findViewHolderForAdapterPosition(aiPosition).itemView;
    }

    private static List<String> orderNos(RecyclerView aoList) {
        List<String> laNos = new ArrayList<>();
        for (int i = 0; i < aoList.getAdapter().getItemCount(); i++) {
            // The label is stripped, so for example "Order No: 5" becomes "5".
            laNos.add(text(row(aoList, i), R.id.tvOrderNo).replace("Order No: ", ""));
        }
        return laNos;
    }

    /** Answers the app's alert that shows once the request behind it has answered; returns its message. */
    static String answer(int aiButton) throws Exception {
        AlertDialog[] laAlert = new AlertDialog[1];
        // All shown dialogs are scanned and the last one still showing is kept. Alerts answered
        // earlier are dismissed, so two answer calls in a row take the confirmation and then the
        // result alert.
        waitUntil(() -> {
            for (Dialog loDialog : ShadowDialog.getShownDialogs()) {
                if (loDialog instanceof AlertDialog && loDialog.isShowing()) {
                    laAlert[0] = (AlertDialog) loDialog;
                }
            }
            return laAlert[0] != null;
        });
        String lsMessage = ((TextView) laAlert[0].findViewById(android.R.id.message)).getText().toString();
        laAlert[0].getButton(aiButton).performClick();
        // Idling runs the work the button click posted, such as a request or a list reload, before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return lsMessage;
    }

    /** Opens a toolbar popup menu (filter / outstanding), picks one of its items and returns the list then shown. */
    private static RecyclerView choose(Activity aoActivity, int aiMenuId, int aiItemId) throws Exception {
        // The current adapter is recorded before the menu is opened, so rows can tell the reloaded
        // list apart from this one.
        RecyclerView.Adapter loOld = ((RecyclerView) aoActivity.findViewById(R.id.rvDashboard)).getAdapter();
        shadowOf(aoActivity).clickMenuItem(aiMenuId);
        // The popup menu's items are read from the latest popup window the application shadow
        // recorded.
        ListView loList = (ListView) shadowOf(AppGlobal.getInstance()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < loList.getAdapter().getCount(); i++) {
            if (((MenuItem) loList.getAdapter().getItem(i)).getItemId() == aiItemId) {
                // If no item has aiItemId, nothing is clicked and rows finds no new list to
                // return.
                loList.performItemClick(null, i, 0);
            }
        }
        return rows(aoActivity, loOld);
    }

    private JSONObject order(int aiOrderNo) {
        // Returns the store's live object, so put calls on it change what the server will answer
        // next. A missing order throws AssertionError.
        for (JSONObject loOrder : moServer.store().table("purchaseOrders")) {
            if (loOrder.optInt("OrderNo") == aiOrderNo) {
                return loOrder;
            }
        }
        throw new AssertionError("no order " + aiOrderNo);
    }

    /** Gives feedback on a row through its add-feedback link; returns the list reloaded after. */
    private static RecyclerView feedback(RecyclerView aoList, int aiPosition, String asText) throws Exception {
        row(aoList, aiPosition).findViewById(R.id.tvAddFeedBack).performClick();
        // The wait ends only once the dialog's content with the feedback field has been inflated,
        // not just when some dialog exists.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etFeedback) != null);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.etFeedback)).setText(asText);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmitFeedback).performClick();
        // Passing the current adapter makes rows return only the list reloaded after saving.
        return rows((Activity) aoList.getContext(), aoList.getAdapter());
    }

    @Test
    public void adminFiltersApprovesAllGivesFeedbackAndAdds() throws Exception {
        RecyclerView loList = openOrders(ADMIN, ADMIN_PASSWORD);
        Activity loDashboard = (Activity) loList.getContext();
        // This is the server's order, not numeric order: orders 1, 2, 5, then 3, 4, 6.
        assertEquals(Arrays.asList("1", "2", "5", "3", "4", "6"), orderNos(loList));
        assertEquals("Jain Sarees", text(row(loList, 0), R.id.tvCustomer));
        assertEquals("75000", text(row(loList, 0), R.id.tvAmount));
        assertEquals("Pending", text(row(loList, 0), R.id.tvStatus));

        // Clearing the outstanding menu leaves only order 6.
        assertEquals(Arrays.asList("6"), orderNos(choose(loDashboard, R.id.outstanding, R.id.clear)));
        // The pending filter leaves orders 1 and 5. loList now refers to the filtered list.
        assertEquals(Arrays.asList("1", "5"), orderNos(loList = choose(loDashboard, R.id.filter, R.id.pending)));

        loDashboard.findViewById(R.id.btnApproveAll).performClick();
        // The first alert asks for confirmation. Pressing yes sends the request, and the second
        // alert reports the result.
        assertEquals("Are you sure you want to Approve all orders?", answer(DialogInterface.BUTTON_POSITIVE));
        // The filtered adapter is recorded before the result alert is answered, so rows below
        // waits for the list reloaded afterwards.
        RecyclerView.Adapter loShown = loList.getAdapter();
        assertEquals("2 orders approved.", answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(order(1).getBoolean("Is_Approve") && order(5).getBoolean("Is_Approve"));
        loList = rows(loDashboard, loShown);
        // The reload shows all six orders; the pending filter does not carry over.
        assertEquals(6, loList.getAdapter().getItemCount());
        assertEquals("Approved", text(row(loList, 0), R.id.tvStatus));
        // The first action bar in the tree is gone because the top order is now approved.
        assertEquals(View.GONE, loDashboard.findViewById(R.id.llAction).getVisibility());

        // Order 1 is at position 0, so this feedback must land on order 1 in the store.
        loList = feedback(loList, 0, "Dispatch by Friday");
        assertEquals("Feedback saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("Dispatch by Friday", order(1).getString("Admin_Feed_Back"));
        assertEquals("Dispatch by Friday", text(row(loList, 0), R.id.tvAdminFeedBack));

        loDashboard.findViewById(R.id.fab).performClick();
        Intent loAdd = nextStarted(loDashboard);
        assertEquals(CreatePurchaseOrder.class.getName(), loAdd.getComponent().getClassName());
        // The add button opens CreatePurchaseOrder with the "Add" action.
        assertEquals("Add", loAdd.getAction());
    }

    @Test
    public void eachUserCodeSeesItsOwnOrdersAndCustomerFeedbackIsTheCustomers() throws Exception {
        // Each user's sign-in shows a different set of orders; the test fixes which orders each of
        // the four users can see.
        assertEquals(Arrays.asList("1", "2", "5", "4"), orderNos(openOrders("9876543211", "mahesh123")));
        assertEquals(Arrays.asList("3", "6"), orderNos(openOrders("9876543212", "kiran123")));
        assertEquals(Arrays.asList("1", "4"), orderNos(openOrders("9876543230", "suresh123")));
        RecyclerView loList = openOrders("9876543220", "ankit123");
        assertEquals(Arrays.asList("1", "5", "4", "6"), orderNos(loList));

        // A customer's feedback goes to Customer_Feed_Back and leaves Admin_Feed_Back empty. The
        // Devanagari text checks that non-ASCII text survives the trip.
        loList = feedback(loList, 0, "Pack in two bales, धन्यवाद");
        assertEquals("Pack in two bales, धन्यवाद", order(1).getString("Customer_Feed_Back"));
        assertEquals("", order(1).getString("Admin_Feed_Back"));
        assertEquals("Pack in two bales, धन्यवाद", text(row(loList, 0), R.id.tvCustomerFeedBack));
    }

    /** The Order screen a notification opens: one order, with its own approve / reject. */
    @Test
    public void oneOrderIsRejectedFromItsNotificationAndARaceIsRefused() throws Exception {
        signIn(ADMIN, ADMIN_PASSWORD);
        // Order is launched straight from an intent carrying only the UniqueId, as a notification
        // would open it.
        Order loOrder = launch(Order.class, new Intent(AppGlobal.getInstance(), Order.class).putExtra("UniqueId", "1718-1-1-O1-1"));
        RecyclerView loList = rows(loOrder, null);
        assertEquals(Arrays.asList("1"), orderNos(loList));
        row(loList, 0).findViewById(R.id.btnReject).performClick();
        assertEquals("Are you sure you want to Reject this Order", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Order O1/1 rejected.", answer(DialogInterface.BUTTON_POSITIVE));
        // Is_Approve set to false is how the store records a rejection.
        assertFalse(order(1).getBoolean("Is_Approve"));
        // The screen closes itself once its single order has been decided.
        assertTrue(loOrder.isFinishing());

        loOrder = launch(Order.class, new Intent(AppGlobal.getInstance(), Order.class).putExtra("UniqueId", "1718-2-1-O1-5"));
        loList = rows(loOrder, null);
        // The live store row is changed after the screen has loaded, so the screen still shows the
        // order as pending while the server already holds it approved.
        order(5).put("Is_Approve", true); // another user approves it meanwhile
        row(loList, 0).findViewById(R.id.btnApprove).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The server refuses the decision, and the screen stays open instead of finishing.
        assertEquals("Order O1/5 is already approved.", answer(DialogInterface.BUTTON_POSITIVE));
        assertFalse(loOrder.isFinishing());
    }

    private static PurchaseOrderDetail openDetail(RecyclerView aoList, int aiPosition) throws Exception {
        row(aoList, aiPosition).findViewById(R.id.tvView).performClick();
        PurchaseOrderDetail loDetail = launch(PurchaseOrderDetail.class, nextStarted((Activity) aoList.getContext()));
        // The detail loads its items behind a progress dialog, so the wait ends when no dialog is
        // showing.
        waitUntil(() -> !busy());
        return loDetail;
    }

    @Test
    public void detailApprovesAnItemThenTheOrder() throws Exception {
        PurchaseOrderDetail loDetail = openDetail(openOrders(ADMIN, ADMIN_PASSWORD), 0);
        ViewGroup loItems = loDetail.findViewById(R.id.tlItems);
        assertEquals(2, loItems.getChildCount());
        assertEquals("Royal Silk Saree", text(loItems.getChildAt(0), R.id.tvItemName));
        assertEquals("Banarasi Classic Saree", text(loItems.getChildAt(1), R.id.tvItemName));
        // The total is formatted with a thousands separator, so 75000 is shown as "Rs. 75,000".
        assertEquals("Rs. 75,000", text(loDetail.findViewById(R.id.tlProducts), R.id.tvTotalAmount));

        loItems.getChildAt(0).findViewById(R.id.ibApprove).performClick();
        // Approving one item shows a single result alert, with no confirmation first.
        assertEquals("Item Royal Silk Saree approved.", answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(order(1).getJSONArray("Items").getJSONObject(0).getBoolean("Det_IsApprove"));
        // Approving one item leaves the order itself undecided, with Is_Approve still null.
        assertTrue(order(1).isNull("Is_Approve"));
        assertEquals(View.GONE, loItems.getChildAt(0).findViewById(R.id.ibApprove).getVisibility());
        assertEquals(View.VISIBLE, loItems.getChildAt(1).findViewById(R.id.ibApprove).getVisibility());

        loDetail.findViewById(R.id.btnApproveOrder).performClick();
        // Approving the order also marks its remaining item approved and hides every approve
        // control.
        assertEquals("Order O1/1 approved.", answer(DialogInterface.BUTTON_POSITIVE));
        assertTrue(order(1).getBoolean("Is_Approve"));
        assertTrue(order(1).getJSONArray("Items").getJSONObject(1).getBoolean("Det_IsApprove"));
        assertEquals(View.GONE, loItems.getChildAt(1).findViewById(R.id.ibApprove).getVisibility());
        assertEquals(View.GONE, loDetail.findViewById(R.id.btnApproveOrder).getVisibility());
    }

    @Test
    public void approvingARejectedOrderIsRefusedWithTheServersReason() throws Exception {
        // The rate is changed in the store before the detail loads, so the screen shows it.
        order(3).getJSONArray("Items").getJSONObject(0).put("Rate", 7500.5);
        // Position 3 holds order 3 because the list runs 1, 2, 5, 3.
        PurchaseOrderDetail loDetail = openDetail(openOrders(ADMIN, ADMIN_PASSWORD), 3);
        // The fraction is shown as stored, so 7500.5 becomes "Rs. 7,500.5" and is not padded to
        // two decimal places.
        assertEquals("Rs. 7,500.5", text(((ViewGroup) loDetail.findViewById(R.id.tlItems)).getChildAt(0), R.id.tvRate));
        loDetail.findViewById(R.id.btnApproveOrder).performClick();
        assertEquals("Order O1/3 is already rejected.", answer(DialogInterface.BUTTON_POSITIVE));
        assertFalse(order(3).getBoolean("Is_Approve"));
        // After the server refuses, the order stays rejected and the approve button stays
        // available.
        assertEquals(View.VISIBLE, loDetail.findViewById(R.id.btnApproveOrder).getVisibility());
    }
}
