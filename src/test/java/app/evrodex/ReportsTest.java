/*
 * Follows a report from the drawer to its PDF: Reports opens ReportTypeFragment's module list,
 * module 0 opens an AlertDialog of reports, the chosen report opens ReportFilter, and Report
 * fetches the print service's PDF and opens it with ACTION_VIEW. openedPdf finds the downloaded
 * file from the content URI and extracts its text with PDFBox, so the tests can check what the
 * report printed. shown, openedPdf and layout are static and also used by ReportLiteTest. The
 * tests check the manager spinner and field visibility, narrowing by date range and manager, and
 * narrowing by an autocomplete customer compared with free-typed text.
 */
package app.evrodex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;

import app.evrodex.entities.ReportSubTypeResponse;
import app.evrodex.fragments.ReportTypeFragment;
import app.evrodex.interfaces.Constants;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: Reports (drawer) → module → report → ReportFilter → its print service → the PDF opened. */
public class ReportsTest extends AppTestBase {

    /** The fragment Dashboard shows, once it is of the class asked for. */
    static View shown(Dashboard aoDashboard, Class<? extends Fragment> aoClass) throws Exception {
        // Fragment transactions may land after the click, so the wait ends only when the content
        // container holds a fragment of the requested class.
        waitUntil(() -> aoClass.isInstance(aoDashboard.getSupportFragmentManager().findFragmentById(R.id.content)));
        return aoDashboard.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    /** Waits for the ACTION_VIEW the app starts for the downloaded PDF and returns the PDF's text. */
    static String openedPdf(Activity aoActivity) throws Exception {
        // The next started intent must be the viewer. Any other activity started first would make
        // these checks fail.
        Intent loView = nextStarted(aoActivity);
        assertEquals(Intent.ACTION_VIEW, loView.getAction());
        assertEquals("app.evrodex.provider", loView.getData().getAuthority());
        assertEquals("application/pdf", loView.getType());
        // The file is opened under Constants.PATH by the URI's last path segment, so the name in
        // the provider URI must match the file on disk. try-with-resources closes the document.
        try (PDDocument loPdf = PDDocument.load(new File(Constants.PATH, loView.getData().getLastPathSegment()))) {
            return new PDFTextStripper().getText(loPdf);
        }
    }

    /** Reports → "Sales Reports" → the report at aiIndex: the ReportFilter screen it opens. */
    private ReportFilter openReport(int aiIndex, String asPrintService) throws Exception {
        Dashboard loDashboard = drawer(R.id.reports);
        RecyclerView loModules = shown(loDashboard, ReportTypeFragment.class).findViewById(R.id.rvUser);
        // The six report modules arrive from the server, so the test waits for all of them before
        // laying the list out.
        waitUntil(() -> loModules.getAdapter() != null && loModules.getAdapter().getItemCount() == 6);
        layout(loModules);
        loModules.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ListView loReports = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, loReports.getCount());
        // aiIndex is passed as both position and id. For example, 0 picks the first of the three
        // reports.
        loReports.performItemClick(null, aiIndex, aiIndex);
        Intent loIntent = nextStarted(loDashboard);
        // The report's print service travels as part of the serialized ReportSubTypeResponse
        // extra.
        assertEquals(asPrintService, ((ReportSubTypeResponse) loIntent.getSerializableExtra("ReportSubTypeItem")).getPrintService());
        ReportFilter loFilter = launch(ReportFilter.class, loIntent);
        Spinner loManagers = loFilter.findViewById(R.id.spManageBy);
        // The manager spinner is filled once its lookup returns. Tests that read it rely on this
        // wait.
        waitUntil(() -> loManagers.getAdapter() != null);
        return loFilter;
    }

    /** Lays the list out as the screen would, so its rows exist to be tapped. */
    static void layout(View aoList) {
        // Exact 1000 by 2000 specs give the list a fixed size, so rows near the top are created.
        aoList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        aoList.layout(0, 0, 1000, 2000);
    }

    /** Types into a lookup field and waits for its aiCount suggestions from the server. */
    static void suggest(AutoCompleteTextView aoField, String asText, int aiCount) throws Exception {
        aoField.requestFocus();
        aoField.setText(asText);
        // The lookup's progress dialog must already exist: getLatestDialog returning null here
        // would throw instead of waiting.
        waitUntil(() -> aoField.getAdapter().getCount() == aiCount && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the first suggestion in the field's drop-down. */
    static void pickFirst(AutoCompleteTextView aoField) {
        aoField.showDropDown();
        ListPopupWindow loPopup = ShadowListPopupWindow.getLatestListPopupWindow();
        // The popup's list is laid out so row 0 exists before it is clicked.
        layout(loPopup.getListView());
        loPopup.performItemClick(0);
    }

    /** Opens the date field's picker and sets the date aiDaysAgo days before today. */
    static void pickDate(View aoField, int aiDaysAgo) {
        aoField.performClick();
        Calendar loDay = Calendar.getInstance();
        // Calendar rolls over month and year boundaries. For example, 10 days before the 5th of a
        // month lands in the previous month.
        loDay.add(Calendar.DATE, -aiDaysAgo);
        DatePickerDialog loPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar's 0-based month is passed straight through, which matches what DatePickerDialog
        // expects.
        loPicker.updateDate(loDay.get(Calendar.YEAR), loDay.get(Calendar.MONTH), loDay.get(Calendar.DAY_OF_MONTH));
        loPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date field's update, which the positive button posted.
        ShadowLooper.idleMainLooper();
    }

    private static String print(ReportFilter aoFilter) throws Exception {
        aoFilter.findViewById(R.id.btnReport).performClick();
        return openedPdf(aoFilter);
    }

    @Test
    public void reportFromDrawerIsPrintedAndOpened() throws Exception {
        ReportFilter loFilter = openReport(0, "PrintSalesInvoiceRegisterReport");
        Spinner loManagers = loFilter.findViewById(R.id.spManageBy);
        // The manager spinner holds "Select" followed by three managers.
        assertEquals(4, loManagers.getAdapter().getCount());
        assertEquals("Select", loManagers.getAdapter().getItem(0));
        assertEquals(View.GONE, loFilter.findViewById(R.id.ilCustomerGroup).getVisibility());
        assertEquals(View.VISIBLE, loFilter.findViewById(R.id.ilCustomer).getVisibility());
        String lsText = print(loFilter);
        // With no filter set, the report covers every seeded bill: 5 of them.
        assertTrue(lsText, lsText.contains("Sales Invoice Register") && lsText.contains("All records") && lsText.contains("5 bills"));
    }

    @Test
    public void dateRangeAndManagerNarrowTheRows() throws Exception {
        ReportFilter loFilter = openReport(0, "PrintSalesInvoiceRegisterReport");
        pickDate(loFilter.findViewById(R.id.etFromDate), 10);
        pickDate(loFilter.findViewById(R.id.etToDate), 0);
        String lsText = print(loFilter);
        // Ten days ago to today keeps 3 bills. S1/4 is older and falls outside the range.
        assertTrue(lsText, lsText.contains("Period ") && lsText.contains("3 bills") && lsText.contains("S1/3") && !lsText.contains("S1/4"));
        Spinner loManagers = loFilter.findViewById(R.id.spManageBy);
        // The manager is found by its display name, so the code does not depend on its position in
        // the spinner.
        for (int i = 0; i < loManagers.getCount(); i++) {
            if ("Mahesh Patel".equals(loManagers.getItemAtPosition(i))) {
                loManagers.setSelection(i);
            }
        }
        // Spinner selection reaches its listener through posted work, so the looper runs it before
        // printing.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        lsText = print(loFilter);
        // Adding the manager to the date range leaves only bill S1/1.
        assertTrue(lsText, lsText.contains("Purchaser: Mahesh Patel") && lsText.contains("1 bills") && lsText.contains("S1/1"));
    }

    @Test
    public void pickedCustomerNarrowsTheRowsAndTypedTextTakesAll() throws Exception {
        ReportFilter loFilter = openReport(0, "PrintSalesInvoiceRegisterReport");
        AutoCompleteTextView loCustomer = loFilter.findViewById(R.id.autoCompleteCustomer);
        suggest(loCustomer, "Chandni", 1);
        pickFirst(loCustomer);
        assertEquals("Jain Sarees - Chandni Chowk", loCustomer.getText().toString());
        String lsText = print(loFilter);
        assertTrue(lsText, lsText.contains("Customer: Jain Sarees - Chandni Chowk") && lsText.contains("2 bills"));
        // Text typed without picking a suggestion does not count as a customer, so the report
        // falls back to all records.
        loCustomer.setText("Jain Sarees");
        lsText = print(loFilter);
        assertTrue(lsText, lsText.contains("All records") && lsText.contains("5 bills"));
    }
}
