/*
 * Tests the detail list a home card opens, and the approve, reject, view and edit actions on its
 * order rows. card taps a card and launches the DashboardDetail it starts. waitLoaded then waits
 * for the latest dialog to close, and the tests call it again after every change that reloads the
 * list. rows collects only the RecyclerView children that are attached, which is why the class
 * runs on a tall h3000dp screen. shown flattens a list into one string that can be compared, and
 * inRange rebuilds the expected rows from the server's store using the screen's own start and end
 * dates, so date-dependent cards are checked without fixed dates.
 */
package app.evrodex;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import evrodex.stubserver.Dates;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 (a home card's detail list) and 10 (approve, reject, view and edit from the order list). */
@Config(qualifiers = "h3000dp")
public class DashboardDetailTest extends AppTestBase {

    /** Taps a home card and opens the detail screen it starts, once its list has loaded. */
    static DashboardDetail card(Dashboard aoHome, int aiCard) throws Exception {
        // The card's tap starts DashboardDetail through an intent, and launch then runs that
        // activity.
        aoHome.findViewById(aiCard).performClick();
        DashboardDetail loDetail = launch(DashboardDetail.class, nextStarted(aoHome));
        waitLoaded();
        return loDetail;
    }

    static void waitLoaded() throws Exception {
        // Treats the latest dialog no longer showing as the end of the load. If a newer dialog has
        // opened by then, the wait is on that one instead.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the toolbar item's popup and taps its entry at aiIndex. */
    static void pick(DashboardDetail aoDetail, int aiItem, int aiIndex) {
        // clickMenuItem opens the toolbar item's popup. Its list is then read from the latest
        // popup window, so aiIndex counts entries from the top of that popup.
        shadowOf(aoDetail).clickMenuItem(aiItem);
        ((ListView) shadowOf(AppGlobal.getInstance()).getLatestPopupWindow().getContentView()).performItemClick(null, aiIndex, 0);
    }

    static List<View> rows(DashboardDetail aoDetail) {
        // Running the main looper for 100 ms lets the RecyclerView lay out freshly loaded rows
        // before its children are read. Only attached children are collected, not every adapter
        // item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView loList = aoDetail.findViewById(R.id.rvDashboard);
        List<View> laRows = new ArrayList<>();
        for (int i = 0; i < loList.getChildCount(); i++) {
            laRows.add(loList.getChildAt(i));
        }
        return laRows;
    }

    /**
     * Returns the first row whose aiId text equals asText, and fails the test instead of returning
     * null when no row matches.
     */
    static View row(DashboardDetail aoDetail, int aiId, String asText) {
        for (View loRow : rows(aoDetail)) {
            if (text(loRow, aiId).equals(asText)) {
                return loRow;
            }
        }
        throw new AssertionError("no row " + asText);
    }

    static View order(DashboardDetail aoDetail, int aiOrderNo) {
        return row(aoDetail, R.id.tvOrderNo, "Order No: " + aiOrderNo);
    }

    /** The text of aiId in each row, then the totals: "a|b|c = amount [quantity]". */
    static String shown(DashboardDetail aoDetail, int aiId) {
        // An empty list is shown through the no-result view, so an empty screen reads as "no
        // result" rather than as blank totals.
        if (aoDetail.findViewById(R.id.rlNoResult).getVisibility() == View.VISIBLE) {
            return "no result";
        }
        StringBuilder loText = new StringBuilder();
        for (View loRow : rows(aoDetail)) {
            loText.append(loText.length() == 0 ? "" : "|").append(text(loRow, aiId));
        }
        // Example: rows "Order No: 1" and "Order No: 2" with amount 11 and a visible quantity of
        // 290 give "Order No: 1|Order No: 2 = 11 290". When the quantity row is hidden, the
        // trailing part is left off.
        return loText + " = " + aoDetail.moTvAmount.getText()
                + (aoDetail.moLlQuantity.getVisibility() == View.VISIBLE ? " " + aoDetail.moTvQuantity.getText() : "");
    }

    /** The server's records of asTable dated in the screen's range, newest first. */
    List<JSONObject> inRange(DashboardDetail aoDetail, String asTable, String asDateKey) {
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loRow : moServer.store().table(asTable)) {
            // A row is kept when its asDateKey millis fall within the screen's start and end.
            // optLong gives 0 when the date is missing.
            if (Dates.inRange(loRow.optLong(asDateKey), aoDetail.moStartDate.getTimeInMillis(), aoDetail.moEndDate.getTimeInMillis())) {
                laRows.add(loRow);
            }
        }
        // Comparing b to a sorts the dates in descending order, which matches the screen's
        // newest-first list.
        laRows.sort((a, b) -> Long.compare(b.optLong(asDateKey), a.optLong(asDateKey)));
        return laRows;
    }

    /** The message of the next question or answer shown (once the spinner has gone). */
    /** Waits for the next question or answer and taps aiButton. */
    static void answer(int aiButton) throws Exception {
        // Waits for alert() to return the dialog, then presses aiButton on it.
        alert().getButton(aiButton).performClick();
    }

    @Test
    public void homeCardsListWhatTheServerHasWithTheirTotals() throws Exception {
        Dashboard loHome = home(ADMIN, ADMIN_PASSWORD);
        // The last week's records (bales and pieces for orders), newest first.
        assertEquals("Order No: 1|Order No: 2|Order No: 5|Order No: 3 = 11 290", shown(card(loHome, R.id.cvOrders), R.id.tvOrderNo));
        // Every call opens a fresh detail screen from the same home. Payments have no quantity, so
        // their line ends after the amount.
        assertEquals("Sr. No: 2|Sr. No: 1|Sr. No: 3 = Rs. 86,100 170", shown(card(loHome, R.id.cvSPD), R.id.tvBillNo));
        assertEquals("Sr. No: 1 = Rs. 2,100 5", shown(card(loHome, R.id.cvGR), R.id.tvInvoiceNo));
        assertEquals("Voucher No: 2|Voucher No: 1|Voucher No: 3 = Rs. 46,800", shown(card(loHome, R.id.cvPayment), R.id.tvInvoiceNo));

        // Pending commission: this financial year's invoices with commission still to come.
        DashboardDetail loDetail = card(loHome, R.id.cvPendingCommission);
        // Pending commission covers the financial year, which starts in April.
        assertEquals(Calendar.APRIL, loDetail.moStartDate.get(Calendar.MONTH));
        StringBuilder loExpected = new StringBuilder();
        double ldPending = 0;
        for (JSONObject loInvoice : inRange(loDetail, "commissionInvoices", "Invoice_Date")) {
            // Only invoices that still owe commission count, so an invoice paid in full adds
            // neither a row nor an amount.
            double ldLeft = loInvoice.optDouble("Commission_Amount") - loInvoice.optDouble("Paid_Amount");
            if (ldLeft > 0) {
                loExpected.append(loExpected.length() == 0 ? "" : "|").append("Voucher No: ").append(loInvoice.optInt("VoucherNo"));
                ldPending += ldLeft;
            }
        }
        // Example: owed amounts of 1500 and 600 add up to 2100, which %,.0f formats as "2,100". A
        // total of zero means the no-result view is expected.
        assertEquals(ldPending == 0 ? "no result" : loExpected + " = Rs. " + String.format("%,.0f", ldPending), shown(loDetail, R.id.tvVoucherNo));
    }

    @Test
    public void dateMenuRequeriesTheNewRangeAndAnEmptyOneShowsNoResult() throws Exception {
        Dashboard loHome = home(ADMIN, ADMIN_PASSWORD);
        DashboardDetail loDetail = card(loHome, R.id.cvOrders);
        // Date entry 3 moves the start to 1 April, and waitLoaded waits for the reload that
        // follows.
        pick(loDetail, R.id.date, 3);
        waitLoaded();
        assertEquals(1, loDetail.moStartDate.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.APRIL, loDetail.moStartDate.get(Calendar.MONTH));
        StringBuilder loExpected = new StringBuilder();
        for (JSONObject loOrder : inRange(loDetail, "purchaseOrders", "OrderDate")) {
            loExpected.append(loExpected.length() == 0 ? "" : "|").append("Order No: ").append(loOrder.optInt("OrderNo"));
        }
        // Only the order numbers are compared, because split drops the totals after " = ".
        assertEquals(loExpected.toString(), shown(loDetail, R.id.tvOrderNo).split(" = ")[0]);

        // No commission invoice of the last week: the no-result view.
        loDetail = card(loHome, R.id.cvPendingCommission);
        // Picking entry 0 on the commission card narrows its range back to one week.
        pick(loDetail, R.id.date, 0);
        waitLoaded();
        assertEquals("no result", shown(loDetail, R.id.tvVoucherNo));
    }

    @Test
    public void statusFilterAndGroupByChangeTheLoadedList() throws Exception {
        Dashboard loHome = home(ADMIN, ADMIN_PASSWORD);
        DashboardDetail loDetail = card(loHome, R.id.cvOrders);
        pick(loDetail, R.id.filter, 1);
        // Entry 1 leaves order 2 alone, with its 2 bales and 100 pieces as the totals.
        assertEquals("Order No: 2 = 2 100", shown(loDetail, R.id.tvOrderNo));
        pick(loDetail, R.id.filter, 2); // Pending: no decision yet, not the rejected order 3
        assertEquals("Order No: 1|Order No: 5 = 5 170", shown(loDetail, R.id.tvOrderNo));
        // Entry 0 clears the status filter before grouping, so the grouped totals match the
        // unfiltered 11 290.
        pick(loDetail, R.id.filter, 0);
        pick(loDetail, R.id.outstanding, 1);
        // The group order is not fixed by the test, so sorted puts the names in order before
        // comparing.
        assertEquals("Laxmi Fabrics|Mehta Silk Mills|Rajhans Synthetics = 11 290", sorted(shown(loDetail, R.id.tvName)));
        assertEquals("2", text(row(loDetail, R.id.tvName, "Laxmi Fabrics"), R.id.tvCount));
        // An unfolded group's header, handed to another group, shows that group folded.
        RecyclerView loList = loDetail.findViewById(R.id.rvDashboard);
        // The header at position 0 is tapped open, then bindViewHolder is called directly to reuse
        // that holder for position 1, the way recycling would.
        RecyclerView.ViewHolder loHeader = loList.findViewHolderForAdapterPosition(0);
        loHeader.itemView.findViewById(R.id.rlItem).performClick();
        assertEquals(View.VISIBLE, loHeader.itemView.findViewById(R.id.llList).getVisibility());
        loList.getAdapter().bindViewHolder(loHeader, 1);
        assertEquals(View.GONE, loHeader.itemView.findViewById(R.id.llList).getVisibility());
        // Idling the looper here lets the next tap through.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap after a frame

        loDetail = card(loHome, R.id.cvPayment);
        // Grouping the payments by entry 2 lists the three payers with the payment total and no
        // quantity.
        pick(loDetail, R.id.outstanding, 2);
        assertEquals("Jain Sarees - Chandni Chowk|Jain Sarees - Karol Bagh|Kolkata Vastra Bhandar = Rs. 46,800",
                sorted(shown(loDetail, R.id.tvName)));
    }

    @Test
    public void listsKeepToTheHomeCompanyAndTheUsersGroup() throws Exception {
        Dashboard loHome = home(ADMIN, ADMIN_PASSWORD);
        shadowOf(loHome).clickMenuItem(R.id.company);
        AlertDialog loCompanies = (AlertDialog) ShadowDialog.getLatestDialog();
        loCompanies.getListView().performItemClick(null, 1, 1); // 0 is "All", 1 Evrodex Agency
        waitLoaded();
        // With one company chosen on home, the card's list shows only that company's orders: 2
        // orders, 7 bales and 100 pieces.
        assertEquals("Order No: 1|Order No: 3 = 7 100", shown(card(loHome, R.id.cvOrders), R.id.tvOrderNo));

        // The supplier group's user sees its group's orders only.
        assertEquals("Order No: 1 = 3 80", shown(card(home("9876543230", "suresh123"), R.id.cvOrders), R.id.tvOrderNo));
    }

    @Test
    public void approveAndRejectChangeTheOrderAndViewAndEditOpenIt() throws Exception {
        DashboardDetail loDetail = card(home(ADMIN, ADMIN_PASSWORD), R.id.cvOrders);
        // The first positive answer confirms the approval. The second dismisses the result
        // message, and the list then reloads.
        order(loDetail, 1).findViewById(R.id.btnApprove).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Order O1/1 approved.", dialogMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        waitLoaded();
        assertEquals("Approved", text(order(loDetail, 1), R.id.tvStatus));
        // The server's record is checked as well, so the approval is known to have reached the
        // server and not only changed the row.
        assertEquals(true, moServer.store().find("purchaseOrders", "OrderNo", 1).opt("Is_Approve"));

        order(loDetail, 5).findViewById(R.id.btnReject).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        answer(DialogInterface.BUTTON_POSITIVE);
        waitLoaded();
        assertEquals("Rejected", text(order(loDetail, 5), R.id.tvStatus));
        // A rejection stores false, which is kept apart from an order still undecided, whose value
        // is null.
        assertEquals(false, moServer.store().find("purchaseOrders", "OrderNo", 5).opt("Is_Approve"));

        // The line count is read from the server first, so both the view screen and the edit
        // screen are checked against it.
        int liItems = moServer.store().find("purchaseOrders", "OrderNo", 5).getJSONArray("Items").length();
        order(loDetail, 5).findViewById(R.id.tvView).performClick();
        PurchaseOrderDetail loView = launch(PurchaseOrderDetail.class, nextStarted(loDetail));
        waitLoaded();
        assertEquals("Order No: 5", text(loView.getWindow().getDecorView(), R.id.tvOrderNo));
        assertEquals(liItems, ((ViewGroup) loView.findViewById(R.id.tlItems)).getChildCount());

        order(loDetail, 5).findViewById(R.id.tvEdit).performClick();
        CreatePurchaseOrder loEdit = launch(CreatePurchaseOrder.class, nextStarted(loDetail));
        waitLoaded();
        assertEquals("Laxmi Fabrics", text(loEdit.getWindow().getDecorView(), R.id.autoCompleteSupplier));
        // The edit form holds the order's supplier group id, and not only the supplier's name.
        assertEquals(102, loEdit.miSupplierGroupId);
        assertEquals(liItems, ((ViewGroup) loEdit.findViewById(R.id.tlItems)).getChildCount());
    }

    @Test
    public void refusedApprovalShowsTheServersMessage() throws Exception {
        DashboardDetail loDetail = card(home(ADMIN, ADMIN_PASSWORD), R.id.cvOrders);
        // Someone else approves order 1 meanwhile.
        moServer.store().find("purchaseOrders", "OrderNo", 1).put("Is_Approve", true);
        // The list still offers a reject for order 1 because it was not reloaded. The server
        // refuses, and its message becomes the answer.
        order(loDetail, 1).findViewById(R.id.btnReject).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Order O1/1 is already approved.", dialogMessage());
        // The refused rejection left the stored order approved.
        assertEquals(true, moServer.store().find("purchaseOrders", "OrderNo", 1).opt("Is_Approve"));
    }

    /**
     * Splits at " = ", sorts the names before it and rejoins them with the totals unchanged.
     * Example: "b|a = 3" becomes "a|b = 3".
     */
    static String sorted(String asShown) {
        String[] laParts = asShown.split(" = ");
        String[] laNames = laParts[0].split("\\|");
        Arrays.sort(laNames);
        return String.join("|", laNames) + " = " + laParts[1];
    }
}
