/*
 * Screen for creating or editing a purchase order. The user picks customer, supplier and transport
 * from server-backed suggestion lists, adds product rows one at a time, and saves all rows in one
 * request. Each suggestion pick stores its id in a field, and a text-change handler resets that id
 * when the user types instead, so only picked values pass the checks in onClick. Each added row is
 * a view in moTlItems that carries its data as a JSONObject tag, and addItemView and
 * removeItemView keep mlTotalQuantity and mlTotalAmount in step with those rows. In edit mode,
 * setupData fills the header from the intent and GetOrderDetail loads the existing rows through
 * the same addItemView path; AddOrder later builds the save request from the tagged rows and the
 * header fields.
 */
package app.evrodex;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import app.evrodex.adapter.GroupMasterAdapter;
import app.evrodex.adapter.ItemAdapter;
import app.evrodex.adapter.ItemTypeAdapter;
import app.evrodex.adapter.TransportMasterAdapter;
import app.evrodex.business.PurchaseOrderManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.GroupMasterResponse;
import app.evrodex.entities.ItemResponse;
import app.evrodex.entities.ItemTypeResponse;
import app.evrodex.entities.PurchaseOrderDetailListResponse;
import app.evrodex.entities.PurchaseOrderDetailResponse;
import app.evrodex.entities.PurchaseOrderResponse;
import app.evrodex.entities.TransportMasterResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatePurchaseOrder extends ParentActivity {

    @BindView(R.id.ilBales)
    TextInputLayout moIlBales;
    @BindView(R.id.ilCustomer)
    TextInputLayout moIlCustomer;
    @BindView(R.id.ilSupplier)
    TextInputLayout moIlSupplier;
    @BindView(R.id.ilQuantity)
    TextInputLayout moIlQuantity;
    @BindView(R.id.ilRate)
    TextInputLayout moIlRate;
    @BindView(R.id.autoCompleteTransport)
    AppCompatAutoCompleteTextView moTransport;
    @BindView(R.id.autoCompleteProductType)
    AppCompatAutoCompleteTextView moProductType;
    @BindView(R.id.autoCompleteSupplier)
    AppCompatAutoCompleteTextView moSupplierGroup;
    @BindView(R.id.autoCompleteCustomer)
    AppCompatAutoCompleteTextView moCustomerGroup;
    @BindView(R.id.autoCompleteProduct)
    AppCompatAutoCompleteTextView moProduct;
    @BindView(R.id.tvDate)
    TextView moTvDate;
    @BindView(R.id.etBales)
    TextInputEditText moEtBales;
    @BindView(R.id.etRate)
    TextInputEditText moEtRate;
    @BindView(R.id.etQuantity)
    TextInputEditText moEtQuantity;
    @BindView(R.id.etAmount)
    TextInputEditText moEtAmount;
    @BindView(R.id.etNarration)
    TextInputEditText moEtNarration;
    /**
     * Holds one inflated row per added item. Its child order is the order of the detail lines in
     * the save request.
     */
    @BindView(R.id.tlItems)
    TableLayout moTlItems;
    /**
     * Wraps the rows and the total labels. addItemView shows it, and it is hidden again when the
     * last row is removed.
     */
    @BindView(R.id.tlProducts)
    TableLayout moTlProducts;

    /**
     * Ids of the current picks. The three header ids use -1 for nothing picked, which fails the >=
     * 0 check when adding an item; the product and type ids use 0, which fails the > 0 checks.
     * miOrderNo stays 0 for a new order and takes the loaded order's number in edit mode.
     */
    int miOrderNo = 0, miCustomerGroupId = -1, miSupplierGroupId = -1, miTransportId = -1, miProductId = 0, miProductTypeId = 0;
    /**
     * mlTotalQuantity and mlTotalAmount are running totals over all rows; the others hold the row
     * being entered. mlRate and mlQuantity follow their text fields on every change, while mlBale
     * is read only when Add Item is clicked.
     */
    long mlTotalAmount = 0, mlTotalQuantity = 0, mlRate = 0, mlQuantity = 0, mlBale = 0;
    /**
     * msMode is sent as the Mode of the save request and becomes Edit in setupData. The name,
     * type-name and SSN strings come from the last suggestion pick and are cleared by clearView.
     */
    String msMode = "Add", msProductName = "", msProductTypeName = "", msSSNCode = "";
    /**
     * Last picked type and item; clearView sets both back to null.
     */
    ItemTypeResponse moItemTypeResponse;
    ItemResponse moItemResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_order_form);
        // Binding must come before initializeComponents, because that method reads and configures
        // the bound views.
        ButterKnife.bind(this);
        setupToolbar(getString(R.string.TITLE_PURCHASE_ORDER), false);
        setSupportActionBar(moToolBar);
        initializeComponents();
    }

    /**
     * Sets up every input widget and, for an Edit intent, loads the order. Account type 1 hides
     * the customer input and fixes the customer id to the user's ledger group. Type 2 does the
     * same for the supplier, so the matching check in onClick passes without a pick.
     */
    public void initializeComponents() {
        moTvDate.setText(Common.getDisplayDateFormat(System.currentTimeMillis()));
        if (AppGlobal.getUserDetails().getAccountTypeId() == 1) {
            moIlCustomer.setVisibility(View.GONE);
            miCustomerGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
        } else if (AppGlobal.getUserDetails().getAccountTypeId() == 2) {
            moIlSupplier.setVisibility(View.GONE);
            miSupplierGroupId = AppGlobal.getUserDetails().getLedgerGroupId();
        }
        // A threshold of 1 asks for suggestions from the first typed character.
        moCustomerGroup.setThreshold(1);
        moCustomerGroup.setAdapter(new GroupMasterAdapter(this, WebService.Methods.CUSTOMER_GROUP_MASTER));
        moCustomerGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMasterResponse groupMasterResponse = (GroupMasterResponse) parent.getItemAtPosition(position);
                moCustomerGroup.setText(groupMasterResponse.getName());
                moCustomerGroup.setSelection(moCustomerGroup.length());
                // The id is set after setText, so if onCustomerTextChanged resets the id during
                // that setText, the pick still ends up stored.
                miCustomerGroupId = groupMasterResponse.getId();
            }
        });
        moSupplierGroup.setThreshold(1);
        moSupplierGroup.setAdapter(new GroupMasterAdapter(this, WebService.Methods.SUPPLIER_GROUP_MASTER));
        moSupplierGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupMasterResponse groupMasterResponse = (GroupMasterResponse) parent.getItemAtPosition(position);
                moSupplierGroup.setText(groupMasterResponse.getName());
                moSupplierGroup.setSelection(moSupplierGroup.length());
                miSupplierGroupId = groupMasterResponse.getId();
                // Product suggestions are built for a supplier group, so each supplier pick
                // rebuilds the product adapter with the new id.
                moProduct.setAdapter(new ItemAdapter(CreatePurchaseOrder.this, miSupplierGroupId));
            }
        });
        moTransport.setThreshold(1);
        moTransport.setAdapter(new TransportMasterAdapter(this));
        moTransport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TransportMasterResponse transportMasterResponse = (TransportMasterResponse) parent.getItemAtPosition(position);
                moTransport.setText(transportMasterResponse.getName());
                moTransport.setSelection(moTransport.length());
                miTransportId = transportMasterResponse.getId();
            }
        });

        // Both factors are 0 here, so this shows a formatted zero amount until rate and quantity
        // are entered.
        moEtAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(mlRate * mlQuantity)));

        moProductType.setThreshold(1);
        moProductType.setAdapter(new ItemTypeAdapter(this));
        moProductType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moItemTypeResponse = (ItemTypeResponse) parent.getItemAtPosition(position);
                moProductType.setText(moItemTypeResponse.getName());
                moProductType.setSelection(moProductType.length());
                // This type can be replaced by a later product pick, which carries its own type.
                miProductTypeId = moItemTypeResponse.getId();
                msProductTypeName = moItemTypeResponse.getName();
            }
        });

        moProduct.setThreshold(1);
        moProduct.setAdapter(new ItemAdapter(this, miSupplierGroupId));
        moProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moItemResponse = (ItemResponse) parent.getItemAtPosition(position);
                moProduct.setText(moItemResponse.getName());
                moProduct.setSelection(moProduct.length());
                // Filling the rate field fires onRateTextChanged, which updates mlRate and the
                // shown amount from the item's rate.
                moEtRate.setText(String.valueOf(moItemResponse.getRate()));
                miProductId = moItemResponse.getId();
                // The SSN code is kept as text, whatever type ItemResponse returns it in.
                msSSNCode = String.valueOf(moItemResponse.getSSNCode());
                msProductName = moItemResponse.getName();
                // Picking an item also sets the type id and name from that item. This replaces any
                // type picked before.
                miProductTypeId = moItemResponse.getItemTypeId();
                msProductTypeName = moItemResponse.getItemType();
            }
        });

        // An Edit action switches the form to editing an existing order; any other action leaves
        // it empty for a new one.
        if (getIntent().getAction().equalsIgnoreCase("Edit")) {
            setupData();
        }
    }

    /**
     * Fills the header from the PurchaseOrderResponse passed under the Item extra, then starts
     * GetOrderDetail to load its rows. Each id is assigned after its setText, since the text
     * handlers reset ids when the text changes.
     */
    public void setupData() {
        PurchaseOrderResponse purchaseOrderResponse = (PurchaseOrderResponse) getIntent().getExtras().get("Item");
        miOrderNo = purchaseOrderResponse.getOrderNo();
        msMode = "Edit";
        // Strips the /Date( and )/ wrapper to get epoch millis; for example /Date(123)/ becomes
        // 123, which is then parsed as a long. createSaveOrderRequest writes dates in the same
        // wrapper.
        String lsDate = purchaseOrderResponse.getDate().replace("/Date(", "").replace(")/", "");
        moTvDate.setText(Common.getDisplayDateFormat(Long.parseLong(lsDate)));
        moCustomerGroup.setText(purchaseOrderResponse.getCustomerGroupName());
        miCustomerGroupId = purchaseOrderResponse.getCustomerGroupId();
        moSupplierGroup.setText(purchaseOrderResponse.getSupplierGroupName());
        miSupplierGroupId = purchaseOrderResponse.getSupplierGroupId();
        moTransport.setText(purchaseOrderResponse.getTransport());
        miTransportId = purchaseOrderResponse.getTransportId();
        moEtNarration.setText(purchaseOrderResponse.getNarration());

        // The product adapter built in initializeComponents used the supplier id from before
        // loading. Rebuilding it here makes product suggestions match the loaded supplier.
        moProduct.setAdapter(new ItemAdapter(this, miSupplierGroupId));
        new GetOrderDetail(generateOrderDetailRequest(purchaseOrderResponse)).execute();
    }

    /**
     * Builds the JSON body that asks for the detail lines of one order. The lines are keyed by
     * company, book code, voucher (order) number and location, plus the user's token. On a
     * JSONException it logs and returns null instead of a body.
     */
    public String generateOrderDetailRequest(PurchaseOrderResponse purchaseOrderResponse) {
        JSONObject request = new JSONObject();
        try {
            request.put("CompanyID", purchaseOrderResponse.getCompanyId());
            request.put("BookCode", purchaseOrderResponse.getBookCode());
            request.put("VoucherNo", purchaseOrderResponse.getOrderNo());
            request.put("LocationID", purchaseOrderResponse.getLocationId());
            request.put("Token", AppGlobal.getUserDetails().getToken());
            request.put("Year_DbName", "E-Agency1718");
        } catch (JSONException e) {
            e.printStackTrace();
            Log.logException(e);
            return null;
        }
        return request.toString();
    }

    /**
     * Maps a server detail line to the same keys that getItemDetails produces. As a result,
     * addItemView, removeItemView and createSaveOrderRequest treat loaded rows and newly added
     * rows alike.
     */
    public JSONObject generateObject(PurchaseOrderDetailResponse detailResponse) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Rate", detailResponse.getRate());
            jsonObject.put("Quantity", detailResponse.getQuantity());
            jsonObject.put("Amount", detailResponse.getAmount());
            jsonObject.put("Bales", detailResponse.getBales());
            jsonObject.put("ProductId", detailResponse.getItemId());
            jsonObject.put("ProductTypeId", detailResponse.getItemTypeId());
            jsonObject.put("ProductName", detailResponse.getItemName());
            jsonObject.put("ProductTypeName", detailResponse.getItemType());
            jsonObject.put("SSNCode", detailResponse.getSSNCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Adds one row for the item, stores the item JSON as the row's tag, updates both totals and
     * their labels, then clears the entry fields for the next item. Rate, Quantity and Amount are
     * read with optLong or optString, which accept both the string values stored by getItemDetails
     * and numbers.
     */
    public void addItemView(final JSONObject joItem) {
        moTlProducts.setVisibility(View.VISIBLE);
        final View loView = getLayoutInflater().inflate(R.layout.item_order_card, null);
        moTlItems.addView(loView);
        // createSaveOrderRequest later reads this tag from each child, so every row in moTlItems
        // must carry it.
        loView.setTag(R.id.json, joItem);
        ((TextView) loView.findViewById(R.id.tvItemName)).setText(joItem.optString("ProductName"));
        ((TextView) loView.findViewById(R.id.tvItemType)).setText(joItem.optString("ProductTypeName"));
        ((TextView) loView.findViewById(R.id.tvRate)).setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(joItem.optLong("Rate"))));
        ((TextView) loView.findViewById(R.id.tvQuantity)).setText(joItem.optString("Quantity"));
        long lnAmount = joItem.optLong("Amount");
        ((TextView) loView.findViewById(R.id.tvAmount)).setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(lnAmount)));
        // Totals are updated one row at a time rather than recomputed from all rows; for example,
        // rows with amounts 1000 and 500 leave mlTotalAmount at 1500.
        mlTotalQuantity += joItem.optLong("Quantity");

        ((TextView) moTlProducts.findViewById(R.id.tvTotalQuantity)).setText(String.valueOf(mlTotalQuantity));
        mlTotalAmount += lnAmount;
        ((TextView) moTlProducts.findViewById(R.id.tvTotalAmount)).setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(mlTotalAmount)));

        ((ImageButton) loView.findViewById(R.id.ibDelete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is removed before removeItemView runs, so its child-count check already
                // sees the list without this row.
                moTlItems.removeView(loView);
                removeItemView(joItem);
            }
        });
        clearView();
    }

    /**
     * Resets the item-entry inputs and per-item state after a row is added. Customer, supplier,
     * transport, narration and the totals are left alone, so more rows can be added to the same
     * order. Emptying the product, rate and quantity fields also fires their text handlers, which
     * set those values to 0 as well.
     */
    public void clearView() {
        moProductType.requestFocus();
        moProduct.setText("");
        moProductType.setText("");
        moEtBales.setText("");
        moEtRate.setText("");
        moEtQuantity.setText("");
        moEtAmount.setText("");
        moItemResponse = null;
        moItemTypeResponse = null;
        miProductId = 0;
        miProductTypeId = 0;
        mlRate = 0;
        mlQuantity = 0;
        mlBale = 0;
        msProductName = "";
        msProductTypeName = "";
        msSSNCode = "";
    }

    /**
     * Subtracts exactly what addItemView added for this JSON object. With a total of 1500 from
     * rows of 1000 and 500, deleting the 1000 row leaves 500.
     */
    public void removeItemView(JSONObject joItem) {
        long lnAmount = joItem.optLong("Amount");
        mlTotalQuantity -= joItem.optLong("Quantity");
        ((TextView) moTlProducts.findViewById(R.id.tvTotalQuantity)).setText(String.valueOf(mlTotalQuantity));
        mlTotalAmount -= lnAmount;
        ((TextView) moTlProducts.findViewById(R.id.tvTotalAmount)).setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(mlTotalAmount)));

        // Hides the products table once the last row is gone; the next addItemView shows it again.
        if (moTlItems.getChildCount() <= 0) {
            moTlProducts.setVisibility(View.GONE);
        }


    }

    /**
     * Typing in the customer field resets the picked id to -1, so edited text no longer counts as
     * a pick. Text set while the view is applying a suggestion keeps the id.
     */
    @OnTextChanged(R.id.autoCompleteCustomer)
    public void onCustomerTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!moCustomerGroup.isPerformingCompletion()) {
            miCustomerGroupId = -1;
        }
    }

    /**
     * Same rule for the supplier id: typed text resets it to -1.
     */
    @OnTextChanged(R.id.autoCompleteSupplier)
    public void onSupplierTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!moSupplierGroup.isPerformingCompletion()) {
            miSupplierGroupId = -1;
        }
    }

    /**
     * Same rule for the transport id: typed text resets it to -1.
     */
    @OnTextChanged(R.id.autoCompleteTransport)
    public void onTransportTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!moTransport.isPerformingCompletion()) {
            miTransportId = -1;
        }
    }

    /**
     * Typing resets the product id to 0. A typed name then counts as a free-text product, both in
     * the onClick checks and in getItemDetails.
     */
    @OnTextChanged(R.id.autoCompleteProduct)
    public void onProductTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!moProduct.isPerformingCompletion()) {
            miProductId = 0;
        }
    }

    /**
     * Keeps mlRate in step with the field and recomputes the shown amount; an empty field counts
     * as 0. For example, rate 250 and quantity 4 show an amount of 1,000 in a locale that groups
     * thousands with commas.
     */
    @OnTextChanged(R.id.etRate)
    public void onRateTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 0) {
            mlRate = Long.parseLong(charSequence.toString());
        } else {
            mlRate = 0;
        }
        moEtAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(mlRate * mlQuantity)));

    }

    /**
     * Mirror of onRateTextChanged for the quantity: an empty field counts as 0 and the amount is
     * recomputed.
     */
    @OnTextChanged(R.id.etQuantity)
    public void onQuantityTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() > 0) {
            mlQuantity = Long.parseLong(charSequence.toString());
        } else {
            mlQuantity = 0;
        }
        moEtAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(mlRate * mlQuantity)));
    }

    @OnClick({R.id.btnSave, R.id.btnCancel, R.id.tvAddItem})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                // An order is saved only when it has at least one row.
                if (moTlItems.getChildCount() > 0) {
                    new AddOrder().execute();
                } else {
                    Common.showErrorDialog(this, "Please add atleast 1 item/product");
                }
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.tvAddItem:
                // Bales are read here rather than on each change; an empty field means 0.
                mlBale = moEtBales.length() > 0 ? Long.parseLong(moEtBales.getText().toString()) : 0;
                // All three header ids must come from picks or from the account-type presets,
                // since typing resets them to -1.
                if (miCustomerGroupId >= 0 && miSupplierGroupId >= 0 && miTransportId >= 0) {
                    // The item needs a picked product, a picked type, or at least some typed
                    // product text.
                    if (miProductId > 0 || miProductTypeId > 0 || moProduct.length() > 0) {
                        // Accepts a picked product with quantity, a picked type with bales, or
                        // typed product text with quantity. For example, a picked type with 3
                        // bales and quantity 0 passes and produces a row whose amount is 0.
                        if ((miProductId > 0 && mlQuantity > 0) || (miProductTypeId > 0 && mlBale > 0) || (moProduct.length() > 0 && mlQuantity > 0)) {
                            addItemView(getItemDetails());
                        } else {
                            Common.showErrorDialog(this, "Please enter quantity or bales");
                        }
                    } else {
                        Common.showErrorDialog(this, "Please select valid item from suggestions or add product name");
                    }
                } else {
                    Common.showErrorDialog(this, "Please select valid items from suggestions");
                }
                break;
        }
    }

    /**
     * Snapshots the entry state into the row JSON. Rate, Quantity and Amount are stored as
     * strings, and Amount is rate times quantity at this moment; for example 250 and 4 give
     * "1000".
     */
    public JSONObject getItemDetails() {
        JSONObject joItem = new JSONObject();
        try {
            joItem.put("Rate", String.valueOf(mlRate));
            joItem.put("Quantity", String.valueOf(mlQuantity));
            joItem.put("Amount", String.valueOf(mlRate * mlQuantity));
            joItem.put("Bales", mlBale);
            joItem.put("ProductId", miProductId);
            joItem.put("ProductTypeId", miProductTypeId);
            // A picked product (id above 0) uses its stored name. Otherwise the typed text is sent
            // as the product name, with product id 0.
            joItem.put("ProductName", miProductId > 0 ? msProductName : moProduct.getText().toString());
            joItem.put("ProductTypeName", msProductTypeName);
            joItem.put("SSNCode", msSSNCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return joItem;
    }

    /**
     * Loads the existing order's detail lines in the background and adds a row for each. The
     * request comes in through the constructor; the execute() parameters are not read.
     */
    public class GetOrderDetail extends AsyncTask<String, Integer, PurchaseOrderDetailListResponse> {

        ProgressDialog loProgress;
        String lsRequest;

        public GetOrderDetail(String lsRequest) {
            this.lsRequest = lsRequest;
        }

        @Override
        protected void onPreExecute() {
            // The spinner cannot be cancelled, so it blocks the screen until onPostExecute
            // dismisses it.
            loProgress = new ProgressDialog(CreatePurchaseOrder.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected PurchaseOrderDetailListResponse doInBackground(String... params) {
            PurchaseOrderManager purchaseOrderManager = new PurchaseOrderManager();
            return purchaseOrderManager.getPurchaseOrderDetail(CreatePurchaseOrder.this, lsRequest);
        }

        @Override
        protected void onPostExecute(PurchaseOrderDetailListResponse result) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 with success adds every returned line, and code 1 without success shows the
            // server message. Code 3 logs the user out, while codes 2 and 0 show the server-error
            // and connection-error strings. These load failures use showErrorDialogExit, unlike
            // the showErrorDialog used by AddOrder. Any other code only dismisses the spinner.
            if (result.getResponseCode() == 1) {
                if (result.isSuccess()) {
                    for (int i = 0; i < result.getPurchaseOrderDetailList().size(); i++) {
                        // Each server line is mapped by generateObject and added through
                        // addItemView, so the totals build up the same way as for rows entered by
                        // hand.
                        addItemView(generateObject(result.getPurchaseOrderDetailList().get(i)));
                    }
                } else {
                    Common.showErrorDialogExit(CreatePurchaseOrder.this, result.getMessage());
                }
            } else if (result.getResponseCode() == 3) {
                Common.logoutUser(CreatePurchaseOrder.this);
            } else if (result.getResponseCode() == 2) {
                Common.showErrorDialogExit(CreatePurchaseOrder.this, getString(R.string.SERVER_ERROR));
            } else if (result.getResponseCode() == 0) {
                Common.showErrorDialogExit(CreatePurchaseOrder.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Sends the whole order, built by createSaveOrderRequest, to the ADD_PURCHASE_ORDER method and
     * reports the result.
     */
    public class AddOrder extends AsyncTask<String, Integer, CommonResponse> {

        ProgressDialog loProgress;

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(CreatePurchaseOrder.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... data) {
            PurchaseOrderManager purchaseOrderManager = new PurchaseOrderManager();
            return purchaseOrderManager.commonMethod(CreatePurchaseOrder.this, createSaveOrderRequest(), WebService.Methods.ADD_PURCHASE_ORDER);
        }

        @Override
        protected void onPostExecute(CommonResponse result) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // On success, a dialog with only an OK button shows the server message and calls
            // finish when OK is pressed. Failures go to showErrorDialog with no finish call here.
            // Codes 3, 2 and 0 are handled as in GetOrderDetail, but with the non-exit dialog.
            if (result.getResponseCode() == 1) {
                if (result.isSuccess()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CreatePurchaseOrder.this)
                            .setMessage(result.getMessage())
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.ALERT_BUTTON_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                    builder.show();
                } else {
                    Common.showErrorDialog(CreatePurchaseOrder.this, result.getMessage());
                }
            } else if (result.getResponseCode() == 3) {
                Common.logoutUser(CreatePurchaseOrder.this);
            } else if (result.getResponseCode() == 2) {
                Common.showErrorDialog(CreatePurchaseOrder.this, getString(R.string.SERVER_ERROR));
            } else if (result.getResponseCode() == 0) {
                Common.showErrorDialog(CreatePurchaseOrder.this, getString(R.string.CONNECTION_ERROR));
            }
        }
    }

    /**
     * Builds the save body. It holds a PurchaseOrderMaster object with the header ids, totals,
     * mode and user details, and a PurchaseOrderDetail array with one entry per row in moTlItems,
     * in display order.
     */
    public String createSaveOrderRequest() {
        JSONObject request = new JSONObject();
        // User code S maps to Supplier and C to Customer, ignoring case; any other code maps to
        // Admin.
        String lsOrderGivenBy = AppGlobal.getUserDetails().getCode().equalsIgnoreCase("S") ? "Supplier" : AppGlobal.getUserDetails().getCode().equalsIgnoreCase("C") ? "Customer" : "Admin";
        JSONObject loMaster = new JSONObject();
        try {
            loMaster.put("Year_ID", 1718);
            loMaster.put("Company_ID", AppGlobal.getUserDetails().getOrderCompanyId());
            loMaster.put("Location_ID", AppGlobal.getUserDetails().getLocationId());
            loMaster.put("Book_Code", "O1");
            // OrderNo is 0 for a new order and the loaded number in edit mode; Mode tells the two
            // cases apart.
            loMaster.put("OrderNo", miOrderNo);
            loMaster.put("Customer_Group_ID", miCustomerGroupId);
            loMaster.put("Supplier_Group_ID", miSupplierGroupId);
            loMaster.put("Customer_OfferNo", "");
            loMaster.put("Order_Given_By", lsOrderGivenBy);
            loMaster.put("Order_Source", "ANDROID");
            loMaster.put("Purchaser_ID", 0);
            // The order date is the current time, in the same /Date(millis)/ wrapper that
            // setupData strips, not the date shown in moTvDate.
            loMaster.put("OrderDate", "/Date(" + System.currentTimeMillis() + ")/");
            loMaster.put("Transport_ID", miTransportId);
            loMaster.put("Due_Days", 0);
            loMaster.put("Parcel", 0);
            // Total_Pcs is the sum of the row quantities; Balance_Amount and GrossAmount repeat
            // Total_Amount.
            loMaster.put("Total_Pcs", mlTotalQuantity);
            loMaster.put("Total_Mts", 0);
            loMaster.put("Total_Amount", mlTotalAmount);
            loMaster.put("Balance_Pcs", 0);
            loMaster.put("Balance_Mts", 0);
            loMaster.put("Balance_Amount", mlTotalAmount);
            loMaster.put("Record_ID", 0);
            loMaster.put("IsDetail", true);
            loMaster.put("GrossAmount", mlTotalAmount);
            loMaster.put("Confirm_Date", JSONObject.NULL);
            loMaster.put("Order_Given_To", JSONObject.NULL);
            loMaster.put("Dhara_Per", 0);
            loMaster.put("Dhara_Days", 0);
            // Only account type 0 sends true; every other type sends JSON null.
            loMaster.put("Is_Approve", AppGlobal.getUserDetails().getAccountTypeId() == 0 ? true : JSONObject.NULL);
            loMaster.put("App_Token", AppGlobal.getUserDetails().getToken());
            loMaster.put("App_User_Id", AppGlobal.getUserDetails().getUserId());
            loMaster.put("Year_DbName", "E-Agency1718");
            loMaster.put("Mode", msMode);
            loMaster.put("Admin_User_ID", AppGlobal.getUserDetails().getAdminUserId());
            loMaster.put("Code", AppGlobal.getUserDetails().getCode());
            loMaster.put("Order_Narration", moEtNarration.length() > 0 ? moEtNarration.getText().toString() : "");
            request.put("PurchaseOrderMaster", loMaster);
            JSONArray laItems = new JSONArray();
            for (int i = 0; i < moTlItems.getChildCount(); i++) {
                JSONObject loItem = new JSONObject();
                // Each row's data comes from the tag set in addItemView.
                JSONObject joItem = (JSONObject) moTlItems.getChildAt(i).getTag(R.id.json);
                try {
                    loItem.put("PO_Detail_ID", 0);
                    loItem.put("Year_ID", 1718);
                    loItem.put("Company_ID", AppGlobal.getUserDetails().getOrderCompanyId());
                    loItem.put("Location_ID", AppGlobal.getUserDetails().getLocationId());
                    loItem.put("Book_Code", "O1");
                    loItem.put("VoucherNo", miOrderNo);
                    loItem.put("Item_ID", joItem.optInt("ProductId"));
                    loItem.put("Item_Type_ID", joItem.optInt("ProductTypeId"));
                    loItem.put("Quality", JSONObject.NULL);
                    loItem.put("Packing_ID", 0);
                    // Quantity, Rate and Amount are read with optLong, which turns the strings
                    // stored by getItemDetails back into numbers. Amount_After_RD repeats Amount.
                    loItem.put("Pcs", joItem.optLong("Quantity"));
                    loItem.put("Cut", 0);
                    loItem.put("Mts", 0);
                    loItem.put("Rate", joItem.optLong("Rate"));
                    loItem.put("Unit_Type", "PCS");
                    loItem.put("Amount", joItem.optLong("Amount"));
                    loItem.put("RD_Rate", 0);
                    loItem.put("RD_Amount", 0);
                    loItem.put("Amount_After_RD", joItem.optLong("Amount"));
                    loItem.put("Fold", 0);
                    loItem.put("Fold_Amt", 0);
                    loItem.put("SSN_Code", joItem.optString("SSNCode"));
                    loItem.put("Item_Name", joItem.optString("ProductName"));
                    // getItemDetails stores bales as a long; they are read back here with optInt.
                    loItem.put("No_Of_Bale", joItem.optInt("Bales"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                laItems.put(loItem);
            }
            request.put("PurchaseOrderDetail", laItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request.toString();
    }
}
