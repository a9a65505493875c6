/*
 * Covers ReportLiteFragment, the report form behind the dashboard's bottom-bar tabs. openTab signs
 * in, selects a tab and stores the dashboard in moDashboard; choose and print both read that
 * field, so openTab must run first. choose opens MasterSelect from a form field, checks the Method
 * extra that names the server lookup, narrows the list by search to one row and feeds that
 * selection back to the dashboard. print taps Report and returns the text of the opened PDF
 * through ReportsTest.openedPdf. Further tests cover reset, switching to a drawer item, the
 * storage permission prompt, and MasterSelect surviving recreation while it loads.
 */
package app.evrodex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.evrodex.fragments.HomeFragment;
import app.evrodex.fragments.ReportLiteFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: a bottom-bar tab → ReportLiteFragment → MasterSelect pickers → the report PDF opened. */
public class ReportLiteTest extends AppTestBase {

    /**
     * Set by openTab. The other helpers read it to find the activity that starts MasterSelect and
     * the PDF viewer.
     */
    private Dashboard moDashboard;

    /** Signs in as the admin and taps the bottom-bar tab: the report form it shows. */
    private View openTab(int aiTabId) throws Exception {
        moDashboard = home(ADMIN, ADMIN_PASSWORD);
        ((BottomNavigationView) moDashboard.findViewById(R.id.bottomNavigation)).setSelectedItemId(aiTabId);
        return ReportsTest.shown(moDashboard, ReportLiteFragment.class);
    }

    /**
     * Taps the picker field, searches MasterSelect's list for asSearch, taps the one row left and
     * hands MasterSelect's result back to the form, as Android does when MasterSelect finishes.
     */
    private void choose(View aoForm, int aiFieldId, String asMethod, String asSearch) throws Exception {
        aoForm.findViewById(aiFieldId).performClick();
        Intent loIntent = nextStarted(moDashboard);
        assertEquals(asMethod, loIntent.getStringExtra("Method"));
        MasterSelect loSelect = launch(MasterSelect.class, loIntent);
        RecyclerView loList = loSelect.findViewById(R.id.rvMaster);
        waitUntil(() -> loList.getAdapter() != null);
        // The full count is taken before searching, so the check below proves the search narrowed
        // the list rather than the list starting with a single row.
        int liAll = loList.getAdapter().getItemCount();
        type(loSelect, R.id.etSearch, asSearch);
        waitUntil(() -> loList.getAdapter().getItemCount() == 1);
        assertTrue(liAll > 1);
        // The list is laid out first so the view holder for position 0 exists and can be tapped.
        ReportsTest.layout(loList);
        loList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row ends MasterSelect straight away.
        assertTrue(loSelect.isFinishing());
        // Robolectric does not deliver the result by itself, so MasterSelect's result code and
        // intent are handed to the dashboard here.
        shadowOf(moDashboard).receiveResult(loIntent, shadowOf(loSelect).getResultCode(), shadowOf(loSelect).getResultIntent());
    }

    private String print(View aoForm) throws Exception {
        waitUntil(() -> true);
        aoForm.findViewById(R.id.btnReport).performClick();
        return ReportsTest.openedPdf(moDashboard);
    }

    @Test
    public void outstandingTabPrintsThePickedSupplierGroupsBills() throws Exception {
        View loForm = openTab(R.id.outstanding);
        choose(loForm, R.id.etSupplierGroup, "GetAllSupplierGroup", "mehta");
        assertEquals("Mehta Silk Mills", ((TextView) loForm.findViewById(R.id.etSupplierGroup)).getText().toString());
        String lsText = print(loForm);
        // The picked supplier group has two outstanding bills, S1/4 and S1/1, and the PDF header
        // names the group.
        assertTrue(lsText, lsText.contains("Sales Invoice Outstanding") && lsText.contains("Supplier group: Mehta Silk Mills")
                && lsText.contains("2 bills") && lsText.contains("S1/4") && lsText.contains("S1/1"));
    }

    @Test
    public void resetClearsTheChoices() throws Exception {
        View loForm = openTab(R.id.overdue);
        choose(loForm, R.id.etCustomerGroup, "GetAllCustomerGroup", "kolkata");
        String lsText = print(loForm);
        // This customer group has no overdue bills, so the report prints its empty message.
        assertTrue(lsText, lsText.contains("Customer group: Kolkata Vastra Bhandar") && lsText.contains("No records found."));
        loForm.findViewById(R.id.btnReset).performClick();
        // Reset empties the picked customer group, so the next print applies no group filter.
        assertEquals("", ((TextView) loForm.findViewById(R.id.etCustomerGroup)).getText().toString());
        lsText = print(loForm);
        // Overdue keeps the unpaid bills over 60 days old: only bill 4 (75 days).
        assertTrue(lsText, !lsText.contains("Customer group") && lsText.contains("1 bills") && lsText.contains("S1/4"));
    }

    @Test
    public void ledgerTabPrintsThePickedSuppliersStatement() throws Exception {
        View loForm = openTab(R.id.ledger);
        // The ledger form hides the group and customer pickers and keeps only the supplier picker.
        assertEquals(View.GONE, loForm.findViewById(R.id.ilSupplierGroup).getVisibility());
        assertEquals(View.GONE, loForm.findViewById(R.id.ilCustomer).getVisibility());
        choose(loForm, R.id.etSupplier, "GetAllSupplier", "laxmi");
        String lsText = print(loForm);
        // The trailing space in "S1/1 " means only that exact bill number counts as present, not a
        // longer number that starts with it.
        assertTrue(lsText, lsText.contains("Ledger Statement") && lsText.contains("Ledger: Laxmi Fabrics")
                && lsText.contains("Sales bill S1/2") && lsText.contains("Sales bill S1/5") && !lsText.contains("S1/1 "));
    }

    @Test
    public void aDrawerItemChosenAfterABottomTabOpensItsScreen() throws Exception {
        openTab(R.id.order);
        // After a bottom-bar tab has been shown, choosing a drawer item still replaces the content
        // with that item's fragment.
        drawer(moDashboard, R.id.dashboard);
        ReportsTest.shown(moDashboard, HomeFragment.class);
    }

    @Test
    public void storageAllowedAtThePromptPrintsTheReport() throws Exception {
        View loForm = openTab(R.id.outstanding);
        // With storage denied, tapping Report asks for permission instead of printing.
        shadowOf(AppGlobal.getInstance()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitUntil(() -> true);
        loForm.findViewById(R.id.btnReport).performClick();
        ShadowActivity.PermissionsRequest loAsked = shadowOf(moDashboard).getLastRequestedPermission();
        // Consuming the prompt intent matters: otherwise openedPdf would take it as the next
        // started activity and fail its ACTION_VIEW check.
        nextStarted(moDashboard); // the system's prompt
        shadowOf(AppGlobal.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand, as the system would after the user allowed
        // it, and the report then prints.
        moDashboard.onRequestPermissionsResult(loAsked.requestCode, loAsked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        String lsText = ReportsTest.openedPdf(moDashboard);
        assertTrue(lsText, lsText.contains("Sales Invoice Outstanding"));
    }

    @Test
    public void pickerRotatedWithASearchTypedAndWhileLoadingKeepsWorking() throws Exception {
        openTab(R.id.outstanding).findViewById(R.id.etSupplierGroup).performClick();
        // An ActivityController is built here so the picker can be recreated later, which launch
        // does not offer.
        ActivityController<MasterSelect> loController = Robolectric.buildActivity(MasterSelect.class, nextStarted(moDashboard)).setup();
        waitUntil(() -> ((RecyclerView) loController.get().findViewById(R.id.rvMaster)).getAdapter() != null);
        type(loController.get(), R.id.etSearch, "mehta");
        // hold is given the lookup's Method name and a latch. The latch is only released after
        // both recreations.
        CountDownLatch loRelease = hold("GetAllSupplierGroup", new CountDownLatch(1));
        loController.recreate(); // the typed search comes back before the list has loaded
        loController.recreate(); // and the screen turns again while it loads
        // Two recreations during the load still leave exactly one progress dialog showing.
        assertEquals(1, spinnersShowing());
        loRelease.countDown();
        RecyclerView loList = loController.get().findViewById(R.id.rvMaster);
        waitUntil(() -> loList.getAdapter() != null && spinnersShowing() == 0);
        // Once released, the recreated picker shows the full list. The list has more than one row,
        // which shows the search typed before the recreations was not applied to it.
        assertTrue(loList.getAdapter().getItemCount() > 1);
    }
}
