/*
 * Screen that shows one purchase order and its line items, and lets the user approve single items
 * or the whole order. onCreate reads the order passed as the "Item" extra, fills the header fields
 * and starts GetOrderDetail. Each row GetOrderDetail returns is turned into JSON by generateObject
 * and rendered by addItemView. addItemView adds to running quantity and amount totals kept in
 * fields and wires each row's approve button to ApproveRejectOrder. That task posts to either the
 * item or the order approval method, and once the user confirms the success message it hides the
 * matching approve buttons.
 */
package app.evrodex;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.evrodex.business.PurchaseOrderManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.PurchaseOrderDetailListResponse;
import app.evrodex.entities.PurchaseOrderDetailResponse;
import app.evrodex.entities.PurchaseOrderResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.NumberFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseOrderDetail extends ParentActivity {

    @BindView(R.id.tvOrderNo)
    TextView loTvOrderNo;

    @BindView(R.id.tvCustomer)
    TextView loTvCustomer;

    @BindView(R.id.tvSupplier)
    TextView loTvSupplier;

    @BindView(R.id.tvTransport)
    TextView loTvTransport;

    @BindView(R.id.tvDate)
    TextView loTvDate;

    @BindView(R.id.tvQuantity)
    TextView loTvQuantity;

    @BindView(R.id.tvAmount)
    TextView loTvAmount;

    @BindView(R.id.tlItems)
    TableLayout moTlItems;

    @BindView(R.id.llCustomer)
    LinearLayout loLlCustomer;

    @BindView(R.id.llSupplier)
    LinearLayout loLlSupplier;

    @BindView(R.id.btnApproveOrder)
    Button moBtnApproveOrder;

    @BindView(R.id.tlProducts)
    TableLayout moTlProducts;

    /**
     * Order header taken from the launching intent. It also supplies the identifiers used by both
     * request builders.
     */
    PurchaseOrderResponse moPurchaseOrderResponse;

    /**
     * Running totals across every row added by addItemView. They start at zero and are never
     * reset, so each added row contributes once.
     */
    long mlTotalAmount = 0, mlTotalQuantity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_order_detail);
        ButterKnife.bind(this);
        // Passing false gives the back arrow. The setSupportActionBar call that follows makes the
        // toolbar host the options menu, which that branch of setupToolbar does not do itself.
        setupToolbar(getString(R.string.TITLE_PURCHASE_ORDER_DETAIL), false);
        setSupportActionBar(moToolBar);
        initializeComponents();
    }

    public void initializeComponents() {
        // The extra must be a PurchaseOrderResponse stored under "Item"; a missing extra fails
        // here.
        moPurchaseOrderResponse = (PurchaseOrderResponse) getIntent().getExtras().get("Item");

        loTvOrderNo.setText(getString(R.string.TV_ORDER_NO, String.valueOf(moPurchaseOrderResponse.getOrderNo())));
        loTvCustomer.setText(moPurchaseOrderResponse.getCustomerGroupName());
        loTvSupplier.setText(moPurchaseOrderResponse.getSupplierGroupName());
        loTvTransport.setText(moPurchaseOrderResponse.getTransport());
        // Strips the wrapper from a value like "/Date(123)/", leaving "123", which is parsed as a
        // long and formatted for display.
        String lsDate = moPurchaseOrderResponse.getDate().replace("/Date(", "").replace(")/", "");
        loTvDate.setText(Common.getDisplayDateFormat(Long.parseLong(lsDate)));
        loTvQuantity.setText(moPurchaseOrderResponse.getTotalQuantity());
        loTvAmount.setText(moPurchaseOrderResponse.getTotalAmount());

        // Account type 1 hides the customer row and type 2 hides the supplier row. Any other type
        // shows both.
        if(AppGlobal.getUserDetails().getAccountTypeId() == 1)
            loLlCustomer.setVisibility(View.GONE);
        else
            loLlCustomer.setVisibility(View.VISIBLE);

        if(AppGlobal.getUserDetails().getAccountTypeId() == 2)
            loLlSupplier.setVisibility(View.GONE);
        else
            loLlSupplier.setVisibility(View.VISIBLE);

        // isApproved returns a boxed Boolean, so the null check avoids an unboxing exception. A
        // null or false value leaves the button as laid out.
        if(moPurchaseOrderResponse.isApproved() !=  null && moPurchaseOrderResponse.isApproved())
            moBtnApproveOrder.setVisibility(View.GONE);

        // Row loading starts only after the header is filled. If the request builder fails, the
        // task receives null as its request.
        new GetOrderDetail(generateOrderDetailRequest()).execute();
    }

    /**
     * Builds the detail request from the order header, the session token and a fixed Year_DbName
     * value. Returns null if any put throws.
     */
    public String generateOrderDetailRequest() {
        JSONObject loJSONObject = new JSONObject();
        try {
            loJSONObject.put("CompanyID", moPurchaseOrderResponse.getCompanyId());
            loJSONObject.put("BookCode", moPurchaseOrderResponse.getBookCode());
            loJSONObject.put("VoucherNo", moPurchaseOrderResponse.getOrderNo());
            loJSONObject.put("LocationID", moPurchaseOrderResponse.getLocationId());
            loJSONObject.put("Token", AppGlobal.getUserDetails().getToken());
            loJSONObject.put("Year_DbName", "E-Agency1718");
        } catch (JSONException loJSONException) {
            loJSONException.printStackTrace();
            Log.logException(loJSONException);
            return null;
        }
        return loJSONObject.toString();
    }

    /**
     * Loads the order's line items. On a successful response each row goes through generateObject
     * and addItemView in list order.
     */
    public class GetOrderDetail extends AsyncTask<String, Integer, PurchaseOrderDetailListResponse> {

        String lsRequest;
        ProgressDialog loProgress;

        public GetOrderDetail(String lsRequest) {
            this.lsRequest = lsRequest;
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(PurchaseOrderDetail.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected PurchaseOrderDetailListResponse doInBackground(String... urls) {
            PurchaseOrderManager loPurchaseOrderManager = new PurchaseOrderManager();
            return loPurchaseOrderManager.getPurchaseOrderDetail(PurchaseOrderDetail.this, lsRequest);
        }

        @Override
        protected void onPostExecute(PurchaseOrderDetailListResponse loPurchaseOrderDetailListResponse) {
            // The dialog is dismissed before any branch runs, so no outcome leaves the spinner
            // showing.
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Code 1 with isSuccess adds the rows, while code 1 without it shows the server
            // message. Code 3 logs out, codes 2 and 0 show server or connection errors, and any
            // other code does nothing more. An empty list adds no rows.
            if (loPurchaseOrderDetailListResponse.getResponseCode() == 1) {
                if (loPurchaseOrderDetailListResponse.isSuccess()) {
                    for (int i = 0; i < loPurchaseOrderDetailListResponse.getPurchaseOrderDetailList().size(); i++) {
                        addItemView(generateObject(loPurchaseOrderDetailListResponse.getPurchaseOrderDetailList().get(i)));
                    }
                } else
                    Common.showErrorDialogExit(PurchaseOrderDetail.this, loPurchaseOrderDetailListResponse.getMessage());
            } else {
                if (loPurchaseOrderDetailListResponse.getResponseCode() == 3) {
                    Common.logoutUser(PurchaseOrderDetail.this);
                } else if (loPurchaseOrderDetailListResponse.getResponseCode() == 2) {
                    Common.showErrorDialogExit(PurchaseOrderDetail.this, getString(R.string.SERVER_ERROR));
                } else if (loPurchaseOrderDetailListResponse.getResponseCode() == 0) {
                    Common.showErrorDialogExit(PurchaseOrderDetail.this, getString(R.string.CONNECTION_ERROR));
                }
            }
        }
    }

    /**
     * Copies one detail row into a JSONObject under the keys addItemView reads. If a put throws,
     * the partly filled object is still returned.
     */
    public JSONObject generateObject(PurchaseOrderDetailResponse loItem) {
        JSONObject json = new JSONObject();
        try {
            json.put("PODetailId", loItem.getPODetailId());
            json.put("Rate", loItem.getRate());
            json.put("Quantity", loItem.getQuantity());
            json.put("Amount", loItem.getAmount());
            json.put("ProductName", loItem.getItemName());
            json.put("ProductTypeName", loItem.getItemType());
            json.put("Approved", loItem.isApproved());

        } catch (JSONException loJSONException) {
            loJSONException.printStackTrace();
        }
        return json;
    }

    /**
     * Inflates one row card into moTlItems and tags it with its JSON. It shows product, type,
     * rate, quantity and amount, then updates the footer totals in moTlProducts.
     */
    public void addItemView(JSONObject loJSONObject) {
        // The products table is shown once the first row arrives, so it stays as laid out when
        // there are no rows.
        moTlProducts.setVisibility(View.VISIBLE);
        View child = getLayoutInflater().inflate(R.layout.item_order_card_approve, null);
        moTlItems.addView(child);
        child.setTag(R.id.json, loJSONObject);

        TextView loTvItemName = (TextView) child.findViewById(R.id.tvItemName);
        loTvItemName.setText(loJSONObject.optString("ProductName"));

        TextView loTvItemType = (TextView) child.findViewById(R.id.tvItemType);
        loTvItemType.setText(loJSONObject.optString("ProductTypeName"));

        TextView loTvRate = (TextView) child.findViewById(R.id.tvRate);
        // A fractional rate shows in full, e.g. 12.75. The value is grouped per the device locale.
        loTvRate.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(loJSONObject.optDouble("Rate", 0))));

        TextView loTvQuantity = (TextView) child.findViewById(R.id.tvQuantity);
        loTvQuantity.setText(loJSONObject.optString("Quantity"));

        // optLong keeps only the whole-number part of a fractional amount, so the row and the
        // total drop any fraction; for example, 99.9 adds 99.
        long llAmount = loJSONObject.optLong("Amount");
        TextView loTvAmount = (TextView) child.findViewById(R.id.tvAmount);
        loTvAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(llAmount)));

        // Quantity is shown as its raw string but summed as a long, so a missing or non-numeric
        // quantity adds 0.
        mlTotalQuantity = mlTotalQuantity + loJSONObject.optLong("Quantity");
        TextView loTvTotalQuantity = (TextView) moTlProducts.findViewById(R.id.tvTotalQuantity);
        loTvTotalQuantity.setText(String.valueOf(mlTotalQuantity));

        // For example, amounts 1500 then 2500 bring the total to 4000. It is formatted by the
        // device locale, such as 4,000 in an English locale, inside TV_AMOUNT_VALUE.
        mlTotalAmount = mlTotalAmount + llAmount;
        TextView loTvTotalAmount = (TextView) moTlProducts.findViewById(R.id.tvTotalAmount);
        loTvTotalAmount.setText(getString(R.string.TV_AMOUNT_VALUE, NumberFormat.getNumberInstance(Locale.getDefault()).format(mlTotalAmount)));

        ImageButton loIbApprove = (ImageButton) child.findViewById(R.id.ibApprove);
        // Items already approved get no approve button. A missing Approved key reads as false, so
        // the button shows.
        if (loJSONObject.optBoolean("Approved")) {
            loIbApprove.setVisibility(View.GONE);
        } else {
            loIbApprove.setVisibility(View.VISIBLE);
        }
        // Captured by the click listener. A missing id reads as 0, which
        // generateApproveRejectOrderRequest then leaves out of the request.
        final int liPOItemId = loJSONObject.optInt("PODetailId");
        loIbApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lsRequest = generateApproveRejectOrderRequest(liPOItemId);
                new ApproveRejectOrder(liPOItemId, lsRequest, WebService.Methods.APPROVE_PURCHASE_ORDER_ITEM).execute();
                // The tag is set during the click, before the task can finish, so the success
                // handler can find this button by its item id.
                v.setTag(liPOItemId);
            }
        });
    }

    /**
     * Approving the whole order passes -1, which keeps PO_Detail_ID out of the request.
     */
    @OnClick(R.id.btnApproveOrder)
    public void onClick(View view) {
        String lsRequest = generateApproveRejectOrderRequest(-1);
        new ApproveRejectOrder(-1, lsRequest, WebService.Methods.APPROVE_ORDER).execute();
    }

    /**
     * Posts an approval for one item or for the whole order, as chosen by lsMethod. liPODetailId
     * identifies which item's button to hide afterwards.
     */
    private class ApproveRejectOrder extends AsyncTask<String, Integer, CommonResponse> {

        String lsRequest, lsMethod;
        int liPODetailId;
        ProgressDialog loProgress;

        private ApproveRejectOrder(int liPODetailId, String lsRequest, String lsMethod) {
            this.liPODetailId = liPODetailId;
            this.lsRequest = lsRequest;
            this.lsMethod = lsMethod;
        }

        @Override
        protected void onPreExecute() {
            loProgress = new ProgressDialog(PurchaseOrderDetail.this);
            loProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loProgress.setMessage("Please wait...");
            loProgress.setCancelable(false);
            loProgress.show();
        }

        @Override
        protected CommonResponse doInBackground(String... urls) {
            PurchaseOrderManager loPurchaseOrderManager = new PurchaseOrderManager();
            // The argument order here is request then method, the reverse of
            // DashboardManager.commonMethod in ParentActivity.
            return loPurchaseOrderManager.commonMethod(PurchaseOrderDetail.this, lsRequest, lsMethod);
        }

        @Override
        protected void onPostExecute(CommonResponse loCommonResponse) {
            if (loProgress.isShowing()) {
                loProgress.dismiss();
            }
            // Unlike the loading tasks, failures here use showErrorDialog rather than
            // showErrorDialogExit. Code 3 logs out, and codes not listed only close the spinner.
            if (loCommonResponse.getResponseCode() == 1) {
                if (loCommonResponse.isSuccess()) {
                    new AlertDialog.Builder(PurchaseOrderDetail.this)
                            .setMessage(loCommonResponse.getMessage())
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.ALERT_BUTTON_OK), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Buttons are hidden only after the user taps OK on the
                                    // success message. Whole-order approval hides every row's
                                    // button and the order button. Item approval hides only the
                                    // buttons tagged with this item's id.
                                    if(lsMethod.equalsIgnoreCase(WebService.Methods.APPROVE_ORDER)) {
                                        for(int i=0;i<moTlItems.getChildCount();i++)
                                        {
                                            ImageButton loIbApproveReject = (ImageButton) moTlItems.getChildAt(i).findViewById(R.id.ibApprove);
                                            loIbApproveReject.setVisibility(View.GONE);
                                        }
                                        moBtnApproveOrder.setVisibility(View.GONE);
                                    }
                                    else {
                                        for (int i = 0; i < moTlItems.getChildCount(); i++) {
                                            ImageButton loIbApproveReject = (ImageButton) moTlItems.getChildAt(i).findViewById(R.id.ibApprove);
                                            // Only buttons that were clicked carry their item id as tag
                                            Object loTag = loIbApproveReject.getTag();
                                            if (loTag != null && (int) loTag == liPODetailId) {
                                                loIbApproveReject.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            })
                            .show();

                } else
                    Common.showErrorDialog(PurchaseOrderDetail.this, loCommonResponse.getMessage());
            } else {
                if (loCommonResponse.getResponseCode() == 3) {
                    Common.logoutUser(PurchaseOrderDetail.this);
                } else if (loCommonResponse.getResponseCode() == 2) {
                    Common.showErrorDialog(PurchaseOrderDetail.this, getString(R.string.SERVER_ERROR));
                } else if (loCommonResponse.getResponseCode() == 0) {
                    Common.showErrorDialog(PurchaseOrderDetail.this, getString(R.string.CONNECTION_ERROR));
                }
            }
        }
    }

    /**
     * Uses the same header fields as the detail request. PO_Detail_ID is added only for a positive
     * id, so -1 or 0 produces a whole-order request. Returns null if a put throws.
     */
    private String generateApproveRejectOrderRequest(int poDetailId) {
        JSONObject loJSONObject = new JSONObject();
        try {
            loJSONObject.put("CompanyID", moPurchaseOrderResponse.getCompanyId());
            loJSONObject.put("LocationID", moPurchaseOrderResponse.getLocationId());
            loJSONObject.put("VoucherNo", moPurchaseOrderResponse.getOrderNo());
            loJSONObject.put("BookCode", moPurchaseOrderResponse.getBookCode());
            if (poDetailId > 0)
                loJSONObject.put("PO_Detail_ID", poDetailId);
            loJSONObject.put("Token", AppGlobal.getUserDetails().getToken());
            loJSONObject.put("Year_DbName", "E-Agency1718");
        } catch (JSONException loJSONException) {
            loJSONException.printStackTrace();
            Log.logException(loJSONException);
            return null;
        }
        return loJSONObject.toString();
    }
}
