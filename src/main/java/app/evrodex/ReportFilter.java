/*
 * Shows a report filter form, opened with a report sub-type under the intent extra
 * "ReportSubTypeItem", and turns the user's choices into a JSON request for that report's print
 * service. The sub-type's flags hide the inputs the report does not use. The signed-in user's role
 * may fix the supplier or customer group. Each autocomplete field stores the id of the suggestion
 * picked into an int field, and typing by hand resets that id to -1. A background task loads the
 * user list into the "manage by" spinner. The report button passes the print service name and the
 * JSON built from all stored ids and dates to viewPDF.
 */
package app.evrodex;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;

import app.evrodex.adapter.BrokerAdapter;
import app.evrodex.adapter.GroupMasterAdapter;
import app.evrodex.adapter.ItemAdapter;
import app.evrodex.adapter.ItemTypeAdapter;
import app.evrodex.adapter.MasterAdapter;
import app.evrodex.adapter.TransportMasterAdapter;
import app.evrodex.business.MasterManager;
import app.evrodex.entities.BrokerResponse;
import app.evrodex.entities.GroupMasterResponse;
import app.evrodex.entities.ItemResponse;
import app.evrodex.entities.ItemTypeResponse;
import app.evrodex.entities.ReportSubTypeResponse;
import app.evrodex.entities.TransportMasterResponse;
import app.evrodex.entities.UserListResponse;
import app.evrodex.entities.UserResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also the listener for the "manage by" spinner. The spinner's selection is turned into
 * miManageById through the parallel arrays filled by setUpArrays.
 */
public class ReportFilter extends ParentActivity implements AdapterView.OnItemSelectedListener {

    /**
     * The selected-id fields start at 0, meaning nothing was picked. They are set to a real id
     * when a suggestion is clicked and to -1 when the matching text is edited by hand. All are
     * sent as they are by getRequestFromMethod.
     */
    int miVoucherNo = 0;
    int miSupplierGroupId = 0;
    int miCustomerGroupId = 0;
    int miSupplierId = 0;
    int miCustomerId = 0;
    int miTransportId = 0;
    int miBrokerId = 0;
    /**
     * Set only from onItemSelected. It stays 0 while the user list has not loaded or when the
     * "Select" entry at position 0 is chosen.
     */
    int miManageById = 0;
    int miCityId = 0;
    int miProductTypeId = 0;
    int miProductId = 0;
    /**
     * Parallel to moUserNames: index i in both arrays describes spinner position i.
     */
    int[] moUserIds;
    /**
     * Read once from the intent in initializeComponents. It decides which inputs stay visible and
     * which print service the report button calls.
     */
    ReportSubTypeResponse moReportSubTypeResponse;
    ArrayList<UserResponse> moUserList;
    /**
     * Backs the spinner adapter. It is always built together with moUserIds so the two arrays have
     * the same length.
     */
    String[] moUserNames;
    @BindView(R.id.ilFromDate)
    TextInputLayout moIlFromDate;
    @BindView(R.id.etFromDate)
    TextInputEditText moEtFromDate;
    @BindView(R.id.ilToDate)
    TextInputLayout moIlToDate;
    @BindView(R.id.etToDate)
    TextInputEditText moEtToDate;
    @BindView(R.id.ilVoucherNo)
    TextInputLayout moIlVoucherNo;
    @BindView(R.id.etVoucherNo)
    TextInputEditText moEtVoucherNo;
    @BindView(R.id.ilBookName)
    TextInputLayout moIlBookName;
    @BindView(R.id.autoCompleteBookName)
    AppCompatAutoCompleteTextView moBookName;
    @BindView(R.id.ilCustomerGroup)
    TextInputLayout moIlCustomerGroup;
    @BindView(R.id.autoCompleteCustomerGroup)
    AppCompatAutoCompleteTextView moCustomerGroup;
    @BindView(R.id.ilCustomer)
    TextInputLayout moIlCustomer;
    @BindView(R.id.autoCompleteCustomer)
    AppCompatAutoCompleteTextView moCustomer;
    @BindView(R.id.ilSupplierGroup)
    TextInputLayout moIlSupplierGroup;
    @BindView(R.id.autoCompleteSupplierGroup)
    AppCompatAutoCompleteTextView moSupplierGroup;
    @BindView(R.id.ilSupplier)
    TextInputLayout moIlSupplier;
    @BindView(R.id.autoCompleteSupplier)
    AppCompatAutoCompleteTextView moSupplier;
    @BindView(R.id.ilTransport)
    TextInputLayout moIlTransport;
    @BindView(R.id.autoCompleteTransport)
    AppCompatAutoCompleteTextView moTransport;
    @BindView(R.id.ilSubAgent)
    TextInputLayout moIlSubAgent;
    @BindView(R.id.autoCompleteSubAgent)
    AppCompatAutoCompleteTextView moSubAgent;
    @BindView(R.id.ilCityName)
    TextInputLayout moIlCityName;
    @BindView(R.id.etCityName)
    TextInputEditText moEtCityName;
    @BindView(R.id.spManageBy)
    AppCompatSpinner moSpManageBy;
    @BindView(R.id.ilProductType)
    TextInputLayout moIlProductType;
    @BindView(R.id.autoCompleteProductType)
    AppCompatAutoCompleteTextView moProductType;
    @BindView(R.id.ilProduct)
    TextInputLayout moIlProduct;
    @BindView(R.id.autoCompleteProduct)
    AppCompatAutoCompleteTextView moProduct;
    @BindView(R.id.cbOutstanding)
    CheckBox moCbOutstanding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_filter);
        // Binding has to follow setContentView so the views exist. It has to come before
        // initializeComponents, which uses every bound field. The bind also attaches the
        // @OnTextChanged and @OnClick handlers.
        ButterKnife.bind(this);
        initializeComponents();
    }

    /**
     * Wires the whole form in a fixed order. Visibility is set first. Then the role check may fix
     * a group id. Then the adapters are built, and the customer, supplier and product adapters
     * read the group ids at that moment. Last, the user list starts loading.
     */
    public void initializeComponents() {

        // The launching intent must carry a ReportSubTypeResponse under this key, because the cast
        // and the getName call on the next line depend on it.
        moReportSubTypeResponse = (ReportSubTypeResponse) getIntent().getExtras().get("ReportSubTypeItem");
        setupToolbar(moReportSubTypeResponse.getName(),false);
        setSupportActionBar(moToolBar);

        // setVisibility only hides, so a field whose flag is true keeps the visibility it has in
        // the layout.
        setVisibility(moIlSupplierGroup,moReportSubTypeResponse.isAllowSupplierGroup());
        setVisibility(moIlSupplier,moReportSubTypeResponse.isAllowSupplier());
        setVisibility(moIlCustomerGroup,moReportSubTypeResponse.isAllowCustomerGroup());
        setVisibility(moIlCustomer,moReportSubTypeResponse.isAllowCustomer());
        setVisibility(moIlTransport,moReportSubTypeResponse.isShowTransport());
        setVisibility(moIlFromDate,moReportSubTypeResponse.isShowFromDate());
        setVisibility(moIlToDate,moReportSubTypeResponse.isShowToDate());
        setVisibility(moIlVoucherNo,moReportSubTypeResponse.isShowVoucherNo());
        setVisibility(moIlCityName,moReportSubTypeResponse.isShowCity());
        setVisibility(moSpManageBy,moReportSubTypeResponse.isShowManageBy());
        setVisibility(moIlSubAgent,moReportSubTypeResponse.isShowBroker());
        setVisibility(moIlProduct,moReportSubTypeResponse.isShowItem());
        setVisibility(moIlProductType,moReportSubTypeResponse.isShowItemType());
        setVisibility(moCbOutstanding,moReportSubTypeResponse.isOutstanding());

        // For a user whose code is "S" or "C", the matching group id is fixed to the user's own
        // ledger group, and that group field is hidden even if the sub-type allows it. This must
        // run before the adapters below are created so they are built with that group id. No text
        // is set on the field, so the text-change handler never resets the id to -1.
        if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S")){
            miSupplierGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            setVisibility(moIlSupplierGroup,false);
        } else if (AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C")){
            miCustomerGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
            setVisibility(moIlCustomerGroup,false);
        }

        // A threshold of 1 starts suggestions after the first typed character. Every autocomplete
        // field below uses the same value.
        moCustomerGroup.setThreshold(1);
        moCustomerGroup.setAdapter(new GroupMasterAdapter(this,WebService.Methods.CUSTOMER_GROUP_MASTER));
        moCustomerGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The handlers show the picked name, move the cursor to the end and store the id.
                // The id is stored after setText on purpose: the text change can fire the field's
                // @OnTextChanged handler, which sets the id to -1. Storing the id last means the
                // picked id is what remains.
                GroupMasterResponse loResponse = (GroupMasterResponse) parent.getItemAtPosition(position);
                moCustomerGroup.setText(loResponse.getName());
                moCustomerGroup.setSelection(moCustomerGroup.length());
                miCustomerGroupId = loResponse.getId();
                // Picking a customer group swaps the customer adapter for one filtered by the new
                // group. The customer id already stored is not cleared.
                moCustomer.setAdapter(new MasterAdapter(ReportFilter.this,WebService.Methods.CUSTOMER_MASTER,miCustomerGroupId));
            }
        });

        moSupplierGroup.setThreshold(1);
        moSupplierGroup.setAdapter(new GroupMasterAdapter(this,WebService.Methods.SUPPLIER_GROUP_MASTER));
        moSupplierGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMasterResponse loResponse = (GroupMasterResponse) parent.getItemAtPosition(position);
                moSupplierGroup.setText(loResponse.getName());
                moSupplierGroup.setSelection(moSupplierGroup.length());
                miSupplierGroupId = loResponse.getId();
                // Picking a supplier group re-filters both the supplier suggestions and the
                // product suggestions by that group.
                moSupplier.setAdapter(new MasterAdapter(ReportFilter.this,WebService.Methods.SUPPLIER_MASTER,miSupplierGroupId));
                moProduct.setAdapter(new ItemAdapter(ReportFilter.this,miSupplierGroupId));
            }
        });

        moTransport.setThreshold(1);
        moTransport.setAdapter(new TransportMasterAdapter(this));
        moTransport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TransportMasterResponse loResponse = (TransportMasterResponse) parent.getItemAtPosition(position);
                moTransport.setText(loResponse.getName());
                moTransport.setSelection(moTransport.length());
                miTransportId = loResponse.getId();
            }
        });

        moCustomer.setThreshold(1);
        // Built with whatever miCustomerGroupId holds now: the user's own group for a "C" user,
        // otherwise 0. This holds until a customer group is picked.
        moCustomer.setAdapter(new MasterAdapter(this,WebService.Methods.CUSTOMER_MASTER,miCustomerGroupId));
        moCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Customer and supplier suggestions are read as GroupMasterResponse, the same type
                // the group fields use. Only the name and id are taken.
                GroupMasterResponse loResponse = (GroupMasterResponse) parent.getItemAtPosition(position);
                moCustomer.setText(loResponse.getName());
                moCustomer.setSelection(moCustomer.length());
                miCustomerId = loResponse.getId();
            }
        });

        moSupplier.setThreshold(1);
        moSupplier.setAdapter(new MasterAdapter(this,WebService.Methods.SUPPLIER_MASTER,miSupplierGroupId));
        moSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMasterResponse loResponse = (GroupMasterResponse) parent.getItemAtPosition(position);
                moSupplier.setText(loResponse.getName());
                moSupplier.setSelection(moSupplier.length());
                miSupplierId = loResponse.getId();
            }
        });

        moSubAgent.setThreshold(1);
        moSubAgent.setAdapter(new BrokerAdapter(this));
        moSubAgent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BrokerResponse loResponse = (BrokerResponse) parent.getItemAtPosition(position);
                moSubAgent.setText(loResponse.getName());
                moSubAgent.setSelection(moSubAgent.length());
                miBrokerId = loResponse.getId();
            }
        });

        moProductType.setThreshold(1);
        moProductType.setAdapter(new ItemTypeAdapter(this));
        moProductType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemTypeResponse loResponse = (ItemTypeResponse) parent.getItemAtPosition(position);
                moProductType.setText(loResponse.getName());
                moProductType.setSelection(moProductType.length());
                miProductTypeId = loResponse.getId();
            }
        });

        moProduct.setThreshold(1);
        // Uses the supplier group id fixed above for an "S" user, otherwise 0. It is replaced when
        // a supplier group is picked.
        moProduct.setAdapter(new ItemAdapter(this,miSupplierGroupId));
        moProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemResponse loResponse = (ItemResponse) parent.getItemAtPosition(position);
                moProduct.setText(loResponse.getName());
                moProduct.setSelection(moProduct.length());
                miProductId = loResponse.getId();
                // Picking a product also fills in its item type. setText on the product type field
                // runs onProductTypeTextChanged, which sets the type id to -1. The next line then
                // restores the real item type id.
                moProductType.setText(loResponse.getItemType());
                miProductTypeId = loResponse.getItemTypeId();
            }
        });

        // Runs after all listeners are set. The spinner gets its adapter only when this task
        // finishes successfully.
        new GetUsers().execute();
    }

    /**
     * One-way: a false flag sets the view to GONE, and a true flag leaves it unchanged. A field
     * can therefore be hidden twice, as the role check does, but never shown again here.
     */
    public void setVisibility(View foView,boolean fbFlag){
        if (!fbFlag){
            foView.setVisibility(View.GONE);
        }
    }

    /**
     * Each text-change handler marks its id as -1 when the text changes other than through
     * suggestion completion. Hand-typed text with no picked suggestion is then sent as -1, not as
     * a stale id or 0.
     */
    @OnTextChanged(R.id.autoCompleteCustomerGroup)
    public void onCustomerGroupTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!moCustomerGroup.isPerformingCompletion()) {
            miCustomerGroupId = -1;
        }
    }

    @OnTextChanged(R.id.autoCompleteSupplierGroup)
    public void onSupplierGroupTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!moSupplierGroup.isPerformingCompletion()){
            miSupplierGroupId = -1 ;
        }
    }

    @OnTextChanged(R.id.autoCompleteCustomer)
    public void onCustomerTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!moCustomer.isPerformingCompletion()){
            miCustomerId = -1;
        }
    }

    @OnTextChanged(R.id.autoCompleteSupplier)
    public void onSupplierTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!moSupplier.isPerformingCompletion()){
            miSupplierId = -1 ;
        }
    }

    @OnTextChanged(R.id.autoCompleteTransport)
    public void onTransportTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!moTransport.isPerformingCompletion()){
            miTransportId = -1 ;
        }
    }

    @OnTextChanged(R.id.autoCompleteProduct)
    public void onProductTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!moProduct.isPerformingCompletion()){
            miProductId = -1 ;
        }
    }

    @OnTextChanged(R.id.autoCompleteProductType)
    public void onProductTypeTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!moProductType.isPerformingCompletion()){
            miProductTypeId = -1 ;
        }
    }

    /**
     * One handler for both date fields and the report button. Any id other than btnReport is
     * treated as a date field.
     */
    @OnClick({R.id.etFromDate,R.id.etToDate,R.id.btnReport})
    public void onClick(View foView){
        if (foView.getId() == R.id.btnReport){
            // The request is built from the current field values at the moment of the click, so
            // every stored id and date reflects the latest edits.
            viewPDF(moReportSubTypeResponse.getPrintService(),getRequestFromMethod(moReportSubTypeResponse.getPrintService()));
        } else {
            startDatePickerDialog(foView.getId());
        }
    }

    /**
     * The picker opens on today's date. The chosen date is formatted by Common.getDateText into
     * the field that was tapped.
     */
    public void startDatePickerDialog(final int fiViewId) {

        final Calendar loCalendar = Calendar.getInstance();
        int miYear = loCalendar.get(Calendar.YEAR);
        int miMonth = loCalendar.get(Calendar.MONTH);
        int miDay = loCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog loDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                loCalendar.set(Calendar.YEAR, year);
                loCalendar.set(Calendar.MONTH, month);
                loCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String dateText = Common.getDateText(loCalendar);
                // Only etFromDate is checked. Any other id, in practice etToDate, writes to the
                // "to" field.
                if (fiViewId == R.id.etFromDate){
                    moEtFromDate.setText(dateText);
                } else {
                    moEtToDate.setText(dateText);
                }
            }
        }, miYear, miMonth, miDay);
        loDialog.show();
    }

    /**
     * Builds the request body for the user-list call from the signed-in user's ledger group id and
     * token. On a JSONException it logs and returns null, and that null is passed on to
     * MasterManager.getUsers.
     */
    public String generateUsersRequest(){
        JSONObject loJsonObject = new JSONObject();
        try {
            loJsonObject.put("Ledger_Group_ID",AppGlobal.getUserDetails().getLedgerGroupId());
            loJsonObject.put("Token",AppGlobal.getUserDetails().getToken());
            loJsonObject.put("Year_DbName","E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loJsonObject.toString();
    }

    /**
     * Copies the loaded users into parallel name and id arrays, then attaches the spinner adapter
     * and this activity as its listener. For example, a list of Select(0), A(7), B(9) gives names
     * {Select, A, B} and ids {0, 7, 9}, so choosing position 2 sets miManageById to 9.
     */
    public void setUpArrays(){
        String[] loUserNames = new String[moUserList.size()];
        int[] loUserIds = new int[moUserList.size()];
        for (int i = 0; i < moUserList.size(); i++) {
            loUserNames[i] = moUserList.get(i).getName();
            loUserIds[i] = moUserList.get(i).getId();
        }

        moUserNames = loUserNames;
        moUserIds = loUserIds;

        // The adapter is set before the listener. Once both are in place the spinner reports its
        // current selection, position 0, which sets miManageById to 0.
        moSpManageBy.setAdapter(getAdapter());
        moSpManageBy.setOnItemSelectedListener(this);
    }

    /**
     * The adapter uses Android's standard simple spinner layouts over moUserNames, so setUpArrays
     * must have filled that array first.
     */
    public ArrayAdapter<String> getAdapter(){
        ArrayAdapter loAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,moUserNames);
        loAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return loAdapter;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        adapterView.setSelected(true);
        // The position indexes moUserIds directly. This works because the adapter was built from
        // moUserNames, which has the same length and order.
        miManageById = moUserIds[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Builds the JSON body for the given print service. CompanyID, Token and Year_DbName are
     * always present, and the rest depends on the service name, matched case-insensitively. A name
     * that matches no branch gets only those three keys. On a JSONException the method logs and
     * returns null.
     */
    public String getRequestFromMethod(String fsServiceName){
        // An empty voucher field sends 0. The field takes up to 9 digits only, so its text always
        // parses as an int.
        if (!TextUtils.isEmpty(moEtVoucherNo.getText().toString())){
            miVoucherNo = Integer.parseInt(moEtVoucherNo.getText().toString());
        } else {
            miVoucherNo = 0;
        }

        // An empty date field is sent as an empty string.
        String fsFromDate = "";
        String fsToDate = "";

        // The field text is read with the pattern dd-MM-yyyy and rewritten as dd/MMM/yyyy. The
        // text that Common.getDateText writes therefore has to match the first pattern.
        if (moEtFromDate.length() > 0){
            fsFromDate = Common.getConvertedDate(moEtFromDate.getText().toString(),"dd-MM-yyyy","dd/MMM/yyyy");
        }

        if (moEtToDate.length() > 0){
            fsToDate = Common.getConvertedDate(moEtToDate.getText().toString(),"dd-MM-yyyy","dd/MMM/yyyy");
        }

        JSONObject loJsonObject = new JSONObject();

        try {

            loJsonObject.put("CompanyID",0);
            loJsonObject.put("Token",AppGlobal.getUserDetails().getToken());
            loJsonObject.put("Year_DbName","E-Agency1718");

            // Within each branch, unpicked ids are sent as 0 and hand-typed but unpicked ids as
            // -1. EntryDateFrom and EntryDateTo, where present, are always empty.
            if (fsServiceName.equalsIgnoreCase("PrintSalesInvoiceRegisterReport")){

                loJsonObject.put("YearID",0);
                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("BrokerID",miBrokerId);
                loJsonObject.put("TransportID",miTransportId);
                loJsonObject.put("CityId",miCityId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);

            } else if (fsServiceName.equalsIgnoreCase("PrintSalesInvoiceDetailReport")){

                loJsonObject.put("YearID",0);
                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("BrokerID",miBrokerId);
                loJsonObject.put("TransportID",miTransportId);
                loJsonObject.put("CityId",miCityId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);
                loJsonObject.put("ItemID",miProductId);

            } else if (fsServiceName.equalsIgnoreCase("PrintBiltyDetailReport")){

                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("BrokerID",miBrokerId);
                loJsonObject.put("TransportID",miTransportId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);

            } else if (fsServiceName.equalsIgnoreCase("PrintSupplierPurchaserWiseSalesReport")){

                loJsonObject.put("BookCode","");
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);

            } else if (fsServiceName.equalsIgnoreCase("PrintMonthlySalesReport")){

                // The monthly sales, purchase order and invoice outstanding branches also send the
                // signed-in user's location id.
                loJsonObject.put("LocationID", AppGlobal.getUserDetails().getLocationId());
                loJsonObject.put("CustomerGroupID",miCustomerGroupId);
                loJsonObject.put("SupplierGroupID",miSupplierGroupId);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("Managed_By_Id",miManageById);

            } else if (fsServiceName.equalsIgnoreCase("PrintPurchaseOrderSummaryReport")){

                loJsonObject.put("LocationID", AppGlobal.getUserDetails().getLocationId());
                loJsonObject.put("BookCode","");
                loJsonObject.put("CustomerGroupID",miCustomerGroupId);
                loJsonObject.put("SupplierGroupID",miSupplierGroupId);
                loJsonObject.put("OrderDateFrom",fsFromDate);
                loJsonObject.put("OrderDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);
                // The purchase order, ledger outstanding and outstanding summary branches send the
                // checkbox state. The checkbox is hidden when the sub-type does not allow it, and
                // then it sends the layout's default state.
                loJsonObject.put("IsOutStanding",moCbOutstanding.isChecked());

            } else if (fsServiceName.equalsIgnoreCase("PrintPurchaseOrderDetailReport")){

                loJsonObject.put("LocationID", AppGlobal.getUserDetails().getLocationId());
                loJsonObject.put("BookCode","");
                loJsonObject.put("CustomerGroupID",miCustomerGroupId);
                loJsonObject.put("SupplierGroupID",miSupplierGroupId);
                loJsonObject.put("ItemId",miProductId);
                // Together with ItemId, this comes from the product fields. Picking a product sets
                // both ids; picking only a type leaves ItemId at its current value.
                loJsonObject.put("ItemTypeId",miProductTypeId);
                loJsonObject.put("OrderDateFrom",fsFromDate);
                loJsonObject.put("OrderDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);
                loJsonObject.put("IsOutStanding",moCbOutstanding.isChecked());

            } else if (fsServiceName.equalsIgnoreCase("PrintSalesReturnSummaryReport")){

                loJsonObject.put("YearID",0);
                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("TransportID",miTransportId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);

            } else if (fsServiceName.equalsIgnoreCase("PrintSalesReturnDetailReport")){

                loJsonObject.put("YearID",0);
                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("TransportID",miTransportId);
                loJsonObject.put("ItemId",miProductId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);

            } else if (fsServiceName.equalsIgnoreCase("PrintBillReceiptChequeDetailsReport")){

                loJsonObject.put("YearID",0);
                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("Managed_By_Id",miManageById);

            } else if (fsServiceName.equalsIgnoreCase("PrintBillReceiptDetailsReport")){

                loJsonObject.put("YearID",0);
                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("Managed_By_Id",miManageById);

            } else if (fsServiceName.equalsIgnoreCase("PrintLedgerOutstandingReport")){

                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("Managed_By_Id",miManageById);
                loJsonObject.put("IsOutStanding",moCbOutstanding.isChecked());

            } else if (fsServiceName.equalsIgnoreCase("PrintOutstandingSummaryReport")){

                loJsonObject.put("BookCode","");
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("CustomerGroupID",miCustomerGroupId);
                loJsonObject.put("SupplierGroupID",miSupplierGroupId);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("Managed_By_Id",miManageById);
                loJsonObject.put("IsOutStanding",moCbOutstanding.isChecked());

            } else if (fsServiceName.equalsIgnoreCase("PrintSalesInvoiceOutstanding")){

                loJsonObject.put("LocationID", AppGlobal.getUserDetails().getLocationId());
                loJsonObject.put("VoucherNo",miVoucherNo);
                loJsonObject.put("BookCode","");
                loJsonObject.put("Customer_ID",miCustomerId);
                loJsonObject.put("Supplier_ID",miSupplierId);
                loJsonObject.put("BrokerID",miBrokerId);
                loJsonObject.put("TransportID",miTransportId);
                // The due-day range is always sent as 0 to 0, since the form has no input for it.
                loJsonObject.put("FromDueDays",0);
                loJsonObject.put("ToDueDays",0);
                loJsonObject.put("InvoiceDateFrom",fsFromDate);
                loJsonObject.put("InvoiceDateTo",fsToDate);
                loJsonObject.put("EntryDateFrom","");
                loJsonObject.put("EntryDateTo","");
                loJsonObject.put("Managed_By_Id",miManageById);

            }


        } catch (JSONException e) {
            // Returning null here means the report button passes null to viewPDF.
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return loJsonObject.toString();
    }

    /**
     * Loads the user list for the "manage by" spinner off the main thread. A progress dialog
     * blocks the form until the result arrives.
     */
    public class GetUsers extends AsyncTask<String,Integer,UserListResponse>{

        ProgressDialog loProgress;

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(ReportFilter.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            // Not cancelable, so the user cannot use the form before the spinner is ready or an
            // error is shown.
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected UserListResponse doInBackground(String... strings) {
            MasterManager loManager = new MasterManager();
            return loManager.getUsers(ReportFilter.this,generateUsersRequest());
        }

        @Override
        protected void onPostExecute(UserListResponse loResponse) {
            // The dialog is dismissed before any error dialog or logout, so it never stays on
            // screen above them.
            if (loProgress.isShowing()){
                loProgress.dismiss();
            }
            // The response code picks the outcome. 1 with success fills the spinner, 1 without
            // success shows the server's message, 3 logs the user out, and 2 and 0 show the server
            // and connection error strings. Any other code only closes the progress dialog.
            if (loResponse.getResponseCode() == 1){
                if (loResponse.isSuccess()){
                    moUserList = loResponse.getUserList();
                    // A "Select" entry with id 0 is put at index 0. The spinner then starts on it,
                    // and the default manage-by id sent is 0.
                    UserResponse loUserResponse = new UserResponse();
                    loUserResponse.setId(0);
                    loUserResponse.setName("Select");
                    moUserList.add(0,loUserResponse);
                    setUpArrays();
                } else {
                    Common.showErrorDialog(ReportFilter.this,loResponse.getMessage());
                }
            } else if (loResponse.getResponseCode() == 3){
                Common.logoutUser(ReportFilter.this);
            } else if (loResponse.getResponseCode() == 2){
                Common.showErrorDialog(ReportFilter.this,getString(R.string.SERVER_ERROR));
            } else if (loResponse.getResponseCode() == 0){
                Common.showErrorDialog(ReportFilter.this,getString(R.string.CONNECTION_ERROR));
            }
        }
    }


}
