/*
 * Shows a report filter screen whose fields depend on the logged-in user's code and on the report
 * type passed in the "Type" argument, then fetches the report and opens it as a PDF. Supplier and
 * customer choices are made in the MasterSelect activity and come back through onActivityResult,
 * which stores their ids in the mi* fields. Dates come from a date picker. Pressing the report
 * button first checks the storage permission. ShowPDF then builds a JSON request from those ids
 * and dates and calls the server method held in msPrintMethod. On success it hands its progress
 * dialog and the returned file URL to DownloadPDF, which saves the file and opens it.
 */
package app.evrodex.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.evrodex.AppGlobal;
import app.evrodex.MasterSelect;
import app.evrodex.R;
import app.evrodex.business.DashboardManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.GroupMasterResponse;
import app.evrodex.interfaces.Constants;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportLiteFragment extends Fragment {

    public ReportLiteFragment() {
        setHasOptionsMenu(true);
    }

    @BindView(R.id.llRoot)
    LinearLayout moLlRoot;
    @BindView(R.id.ilSupplierGroup)
    TextInputLayout moIlSupplierGroup;
    @BindView(R.id.etSupplierGroup)
    TextInputEditText moEtSupplierGroup;
    @BindView(R.id.ilSupplier)
    TextInputLayout moIlSupplier;
    @BindView(R.id.etSupplier)
    TextInputEditText moEtSupplier;
    @BindView(R.id.ilCustomerGroup)
    TextInputLayout moIlCustomerGroup;
    @BindView(R.id.etCustomerGroup)
    TextInputEditText moEtCustomerGroup;
    @BindView(R.id.ilCustomer)
    TextInputLayout moIlCustomer;
    @BindView(R.id.etCustomer)
    TextInputEditText moEtCustomer;
    @BindView(R.id.etFromDate)
    TextInputEditText moEtFromDate;
    @BindView(R.id.etToDate)
    TextInputEditText moEtToDate;
    Unbinder moUnbinder;
    GroupMasterResponse moResponse;
    MenuItem moMenuItem;
    View moView;

    /**
     * msType holds the raw "Type" argument. msPrintMethod is the server method name derived from
     * it and stays null for an unrecognised type.
     */
    String msType, msPrintMethod;
    /**
     * Selected ids are 0 until a choice is made or the user's own ledger group is preset. They are
     * sent in the request as they are and reset to 0 by the reset button.
     */
    int miSupplierGroupId = 0, miCustomerGroupId = 0, miSupplierId = 0, miCustomerId = 0;

    /**
     * The types read by initializeComponents are Outstanding, Overdue, Order, Dispatch and Ledger,
     * compared ignoring case.
     */
    public static Fragment newInstance(final String lsType) {
        Fragment fragment = new ReportLiteFragment();
        Bundle loBundle = new Bundle();
        loBundle.putString("Type", lsType);
        fragment.setArguments(loBundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        moView = inflater.inflate(R.layout.report_filter_lite, container, false);
        // Binding fills the @BindView fields and click handlers, so it must run before
        // initializeComponents, which hides bound layouts.
        moUnbinder = ButterKnife.bind(this, moView);
        setHasOptionsMenu(true);
        initializeComponents();
        return moView;
    }

    private void initializeComponents() {

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.TITLE_REPORTS));

        // For user code "S" the supplier group id is preset from the user's ledger group and both
        // supplier fields are hidden. For "C" the same is done on the customer side. Any other
        // code leaves every field visible.
        if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")) {
            miSupplierGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            setVisibility(moIlSupplierGroup, false);
            setVisibility(moIlSupplier, false);
        } else if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C")) {
            miCustomerGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            setVisibility(moIlCustomerGroup, false);
            setVisibility(moIlCustomer, false);
        }

        msType = getArguments().getString("Type");

        // Maps the type to the server print method. Outstanding and Overdue share one method and
        // differ only in the due-days value set in getRequestFromMethod. Ledger also hides both
        // customer fields and the supplier group field, leaving the supplier picker whose id
        // becomes the ledger id.
        if (msType.equalsIgnoreCase("Outstanding") || msType.equalsIgnoreCase("Overdue")) {
            msPrintMethod = "PrintSalesInvoiceOutstanding";
        } else if (msType.equalsIgnoreCase("Order")) {
            msPrintMethod = "PrintPurchaseOrderDetailReport";
        } else if (msType.equalsIgnoreCase("Dispatch")) {
            msPrintMethod = "PrintSalesInvoiceDetailReport";
        } else if (msType.equalsIgnoreCase("Ledger")) {
            msPrintMethod = "PrintLedgerReport";
            setVisibility(moIlCustomerGroup, false);
            setVisibility(moIlCustomer, false);
            setVisibility(moIlSupplierGroup, false);
        }
    }

    /**
     * Only hides: passing true does nothing. A field hidden once stays hidden until the view is
     * recreated, so running initializeComponents again after a reset never shows it.
     */
    public void setVisibility(View view, boolean isVisible) {
        if (!isVisible)
            view.setVisibility(View.GONE);
    }

    /**
     * Walks the view tree depth first and empties every TextInputEditText, including ones nested
     * inside TextInputLayouts. It leaves the id fields alone, so onClick resets those separately.
     */
    private void clearForm(ViewGroup group) {
        for (int i = 0, count = group.getChildCount(); i < count; ++i) {
            View view = group.getChildAt(i);
            if (view instanceof TextInputEditText) {
                ((TextInputEditText) view).setText("");
            }
            if (view instanceof ViewGroup && (((ViewGroup) view).getChildCount() > 0))
                clearForm(((ViewGroup) view));
        }
    }

    @OnClick({R.id.btnReport, R.id.btnReset, R.id.etFromDate, R.id.etToDate})
    public void onClick(View v) {
        if (v.getId() == R.id.btnReport) {
            // With no print method, as for an unknown type, the report button does nothing.
            if (!TextUtils.isEmpty(msPrintMethod))
                viewPDF();
        } else if (v.getId() == R.id.btnReset) {
            clearForm(moLlRoot);
            miSupplierGroupId = 0;
            miCustomerGroupId = 0;
            miSupplierId = 0;
            miCustomerId = 0;
            // Re-running setup restores the preset group id for "S" or "C" users, which the
            // zeroing above has just cleared.
            initializeComponents();
        } else {
            // Only the two date fields reach this branch, so the view id tells the picker which
            // field to fill.
            startDatePickerDialog(v.getId());
        }
    }

    /**
     * Opens MasterSelect with a title, a service method and a parent id, using request code 0, the
     * one onActivityResult handles. Supplier and customer lists receive the currently chosen group
     * id, so after picking supplier group 12 the supplier list gets Id 12. Group lists get 0.
     */
    @OnClick({R.id.etSupplierGroup, R.id.etSupplier, R.id.etCustomerGroup, R.id.etCustomer})
    public void onMasterClick(View foView) {
        String lsTitle = "", lsMethod = "";
        int liId = 0;

        switch (foView.getId()) {
            case R.id.etSupplierGroup:
                lsTitle = getString(R.string.TV_SUPPLIER_GROUP);
                lsMethod = WebService.Methods.SUPPLIER_GROUP_MASTER;
                break;

            case R.id.etSupplier:
                lsTitle = getString(R.string.TV_SUPPLIER);
                lsMethod = WebService.Methods.SUPPLIER_MASTER;
                liId = miSupplierGroupId;
                break;

            case R.id.etCustomerGroup:
                lsTitle = getString(R.string.TV_CUSTOMER_GROUP);
                lsMethod = WebService.Methods.CUSTOMER_GROUP_MASTER;
                break;

            case R.id.etCustomer:
                lsTitle = getString(R.string.TV_CUSTOMER);
                lsMethod = WebService.Methods.CUSTOMER_MASTER;
                liId = miCustomerGroupId;
                break;
        }

        Intent loIntent = new Intent(getActivity(), MasterSelect.class);
        loIntent.putExtra("Title", lsTitle);
        loIntent.putExtra("Method", lsMethod);
        loIntent.putExtra("Id", liId);
        startActivityForResult(loIntent, 0);
    }

    public void startDatePickerDialog(final int fiViewId) {

        // The picker starts on today's date. The same Calendar is then overwritten with the picked
        // date and formatted by Common.getDateText.
        final Calendar loCalendar = Calendar.getInstance();
        int liYear = loCalendar.get(Calendar.YEAR);
        int liMonth = loCalendar.get(Calendar.MONTH);
        int liDay = loCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog loDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                loCalendar.set(Calendar.YEAR, year);
                loCalendar.set(Calendar.MONTH, monthOfYear);
                loCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String lsDate = Common.getDateText(loCalendar);
                // Any id other than the from-date field fills the to-date field.
                if (fiViewId == R.id.etFromDate) {
                    moEtFromDate.setText(lsDate);
                } else {
                    moEtToDate.setText(lsDate);
                }
            }
        }, liYear, liMonth, liDay);
        loDatePicker.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Relies on the host menu already holding at least four items. The first three are hidden,
        // and the fourth is shown and kept in moMenuItem.
        moMenuItem = menu.getItem(3);
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and detaches their listeners; a second unbind
        // throws.
        moUnbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // A cancelled pick leaves fields and ids unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen item comes back as a GroupMasterResponse under "Item". The
                    // "Method" extra is matched against the same constants used in onMasterClick
                    // to decide which field and id to update.
                    moResponse = (GroupMasterResponse) data.getExtras().get("Item");
                    String lsName = moResponse.getName();
                    int liId = moResponse.getId();

                    switch (data.getExtras().getString("Method")) {
                        case WebService.Methods.SUPPLIER_GROUP_MASTER:
                            moEtSupplierGroup.setText(lsName);
                            miSupplierGroupId = liId;
                            break;

                        case WebService.Methods.SUPPLIER_MASTER:
                            moEtSupplier.setText(lsName);
                            miSupplierId = liId;
                            break;

                        case WebService.Methods.CUSTOMER_GROUP_MASTER:
                            moEtCustomerGroup.setText(lsName);
                            miCustomerGroupId = liId;
                            break;

                        case WebService.Methods.CUSTOMER_MASTER:
                            moEtCustomer.setText(lsName);
                            miCustomerId = liId;
                            break;
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the request body from the current field text and ids and returns null if a put fails.
     * It runs from ShowPDF.doInBackground, so it reads the date views off the main thread.
     */
    public String getRequestFromMethod() {

        String lsFromDate = "", lsToDate = "";

        // An empty date field goes to the request as an empty string. A filled one is passed, with
        // the two pattern strings, to Common.getConvertedDate.
        if (moEtFromDate.length() > 0)
            lsFromDate = Common.getConvertedDate(moEtFromDate.getText().toString(), "dd-MM-yyyy", "dd/MMM/yyyy");

        if (moEtToDate.length() > 0)
            lsToDate = Common.getConvertedDate(moEtToDate.getText().toString(), "dd-MM-yyyy", "dd/MMM/yyyy");

        JSONObject loObject = new JSONObject();

        try {
            loObject.put("CompanyID", 0);
            loObject.put("Token", AppGlobal.getUserDetails().getToken());
            loObject.put("Year_DbName", "E-Agency1718");

            // The ledger report gets no book code, manager id or group ids; every other method
            // gets them.
            if (!msPrintMethod.equalsIgnoreCase("PrintLedgerReport")) {
                loObject.put("BookCode", "");
                loObject.put("Managed_By_Id", 0);
                loObject.put("CustomerGroupID", miCustomerGroupId);
                loObject.put("SupplierGroupID", miSupplierGroupId);
            }

            loObject.put("Customer_ID", miCustomerId);
            loObject.put("Supplier_ID", miSupplierId);

            // Overdue sends FromDueDays 60 while Outstanding sends 0; both send ToDueDays 0.
            if (msPrintMethod.equalsIgnoreCase("PrintSalesInvoiceOutstanding")) {
                int liCount = 0;
                if (msType.equalsIgnoreCase("Overdue"))
                    liCount = 60;

                loObject.put("LocationID", AppGlobal.getUserDetails().getLocationId());
                loObject.put("VoucherNo", 0);
                loObject.put("BrokerID", 0);
                loObject.put("TransportID", 0);
                loObject.put("FromDueDays", liCount);
                loObject.put("ToDueDays", 0);
                loObject.put("EntryDateFrom", "");
                loObject.put("EntryDateTo", "");
                loObject.put("InvoiceDateFrom", lsFromDate);
                loObject.put("InvoiceDateTo", lsToDate);
                loObject.put("IsOutStanding", true);
            } else if (msPrintMethod.equalsIgnoreCase("PrintPurchaseOrderDetailReport")) {
                loObject.put("LocationID", AppGlobal.getUserDetails().getLocationId());
                loObject.put("ItemId", 0);
                loObject.put("ItemTypeId", 0);
                loObject.put("EntryDateFrom", "");
                loObject.put("EntryDateTo", "");
                loObject.put("OrderDateFrom", lsFromDate);
                loObject.put("OrderDateTo", lsToDate);
                loObject.put("IsOutStanding", true);
                loObject.put("Account_Type_ID", AppGlobal.getUserDetails().getAccountTypeId());
            } else if (msPrintMethod.equalsIgnoreCase("PrintSalesInvoiceDetailReport")) {
                loObject.put("YearID", 0);
                loObject.put("VoucherNo", 0);
                loObject.put("BrokerID", 0);
                loObject.put("TransportID", 0);
                loObject.put("CityId", 0);
                loObject.put("EntryDateFrom", lsFromDate);
                loObject.put("EntryDateTo", lsToDate);
                loObject.put("InvoiceDateFrom", "");
                loObject.put("InvoiceDateTo", "");
                loObject.put("ItemID", 0);
            } else if (msPrintMethod.equalsIgnoreCase("PrintLedgerReport")) {
                loObject.put("LocationID", AppGlobal.getUserDetails().getLocationId());
                // The supplier picker is the only picker left visible for Ledger, so its id is
                // sent as the starting ledger id.
                loObject.put("From_Ledger_Id", miSupplierId);
                loObject.put("To_Ledger_Id", 0);
                loObject.put("Ledger_Group_ID", AppGlobal.getUserDetails().getLedgerGroupId());
                loObject.put("DateFrom", lsFromDate);
                loObject.put("DateTo", lsToDate);
                loObject.put("TAN_No", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }

        return loObject.toString();
    }

    public void viewPDF() {
        // Request code 1 must match the case handled in onRequestPermissionsResult.
        final int WRITE_EXTERNAL_STORAGE = 1;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asked through the fragment, so the answer reaches this fragment's callback.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE);
        } else {
            new ShowPDF().execute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new ShowPDF().execute();
                } else {
                    Toast.makeText(getActivity(), "You need to grant storage permission to view PDF", Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Runs the print method in the background. On success the same spinner keeps showing while
     * DownloadPDF fetches the file; every other outcome dismisses it here.
     */
    public class ShowPDF extends AsyncTask<String, Integer, CommonResponse> {
        ProgressDialog loProgress;

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(getActivity());
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // Not cancelable, so the dialog stays until one of the two tasks dismisses it.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(final String... params) {
            return new DashboardManager().commonMethod(getActivity(), msPrintMethod, getRequestFromMethod());
        }

        @Override
        protected void onPostExecute(CommonResponse loResponse) {
            // Code 1 means the call completed and isSuccess decides the outcome. Code 3 logs the
            // user out, and 2 and 0 show server and connection errors. Any other code just closes
            // the spinner.
            if (loResponse.getResponseCode() == 1) {
                if (loResponse.isSuccess()) {
                    // On success the message holds the report file URL. Its local host prefix is
                    // replaced with the public service base before downloading.
                    String lsFilePath = loResponse.getMessage().replace("http://localhost:50449", "http://203.0.113.10/TextileAgency/DtApiService");
                    new DownloadPDF(loProgress, lsFilePath).execute();
                } else {
                    if (loProgress.isShowing())
                        loProgress.dismiss();
                    Common.showErrorDialog(getActivity(), loResponse.getMessage());
                }
            } else {
                if (loProgress.isShowing())
                    loProgress.dismiss();
                if (loResponse.getResponseCode() == 3) {
                    Common.logoutUser(getActivity());
                } else if (loResponse.getResponseCode() == 2) {
                    Common.showErrorDialog(getActivity(), getString(R.string.SERVER_ERROR));
                } else if (loResponse.getResponseCode() == 0) {
                    Common.showErrorDialog(getActivity(), getString(R.string.CONNECTION_ERROR));
                }
            }
        }
    }

    /**
     * Takes over the progress dialog from ShowPDF, so the dialog is dismissed only once the
     * download ends.
     */
    private class DownloadPDF extends AsyncTask<String, Integer, String> {
        ProgressDialog loProgress;
        String lsFilePath;

        private DownloadPDF(ProgressDialog aoProgress, String asFilePath) {
            this.loProgress = aoProgress;
            this.lsFilePath = asFilePath;
        }

        @Override
        protected String doInBackground(String... params) {
            // Saves under Constants.PATH using the file name taken from the URL and returns the
            // saved path.
            return Common.downloadFileFromURLAndReturnPath(lsFilePath, Constants.PATH, Common.getFileNameFromPath(lsFilePath));
        }

        @Override
        protected void onPostExecute(String lsFilePath) {
            if (loProgress.isShowing())
                loProgress.dismiss();

            // A null or empty path is treated as a failed download.
            if (!TextUtils.isEmpty(lsFilePath)) {
                Common.openFileWithMimeType(getActivity(), Common.getFileType(lsFilePath), new File(lsFilePath));
            } else {
                Common.showErrorDialogExit(getActivity(), getString(R.string.SERVER_ERROR));
            }
        }
    }
}
