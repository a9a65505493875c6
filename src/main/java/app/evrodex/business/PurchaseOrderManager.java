/*
 * Fetches purchase orders, their line items and plain status replies from the web service, and
 * turns the JSON replies into entity objects. Each public get method first checks connectivity,
 * then calls WebService.callWebService with a method name, the caller's post data and the value 2,
 * and hands the raw string to its matching parse method. All parsers share one scheme. The
 * response code starts at 1, becomes 0 for an empty body, 2 on any exception and 3 when the JSON
 * Status is 2, and success is true only for Status 1 with something to report. The class has no
 * fields besides TAG, so nothing carries over between calls.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.PurchaseOrderDetailListResponse;
import app.evrodex.entities.PurchaseOrderDetailResponse;
import app.evrodex.entities.PurchaseOrderListResponse;
import app.evrodex.entities.PurchaseOrderResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseOrderManager {

    /**
     * Log tag used when each raw reply is written to the log.
     */
    public static final String TAG = "PurchaseOrderManager";

    /**
     * Offline short-circuit: without a connection no request is sent, and the returned object has
     * response code 0 with its other fields left at constructor defaults. Callers must check the
     * code before reading the list, which is not set in this case.
     */
    public PurchaseOrderListResponse getPurchaseOrder(Context context, String postData) {
        PurchaseOrderListResponse purchaseOrderListResponse = new PurchaseOrderListResponse();
        if (Common.isInternetAvailable(context)) {
            // The reply string may be null or empty; parsePurchaseOrderListResponse turns either
            // into response code 0.
            String response = WebService.callWebService(WebService.Methods.PURCHASE_ORDER_LIST, postData, 2);
            purchaseOrderListResponse = parsePurchaseOrderListResponse(response);
        } else
            purchaseOrderListResponse.setResponseCode(0);

        return purchaseOrderListResponse;
    }

    /**
     * Example: {"Status":1,"Message":"ok","Data":[{…},{…}]} gives code 1, success true, message
     * "ok" and a two-element list. The same reply with "Data":[] or no Data gives code 1, success
     * false and an empty list. {"Status":2} gives code 3 with no list set, and malformed JSON
     * gives code 2.
     */
    public PurchaseOrderListResponse parsePurchaseOrderListResponse(String response) {
        PurchaseOrderListResponse purchaseOrderListResponse = new PurchaseOrderListResponse();

        try {
            // The full reply is logged before parsing, so even text that fails to parse shows up
            // in the log.
            Log.i(TAG, "Response: " + response);
            // Code 1 is set first, so every path that neither throws nor meets Status 2 or an
            // empty body keeps it. That includes a Status other than 1 or 2, which leaves message,
            // success and list untouched.
            purchaseOrderListResponse.setResponseCode(1);
            if (!TextUtils.isEmpty(response)) {

                JSONObject responseJSON = new JSONObject(response);

                // optInt returns 0 for a missing or non-numeric Status, so such replies fall
                // through both branches with code 1.
                if (responseJSON.optInt("Status") == 1) {
                    purchaseOrderListResponse.setMessage(responseJSON.optString("Message"));

                    ArrayList<PurchaseOrderResponse> purchaseOrderList = new ArrayList<>();
                    JSONArray orderJSONArray = responseJSON.optJSONArray("Data");

                    // A missing or empty Data array is not treated as an error: the list is still
                    // set, just empty, and only success shows that nothing came back.
                    if (orderJSONArray != null && orderJSONArray.length() > 0) {
                        // Success is set before any row is read, so a row that throws later leaves
                        // success true alongside code 2.
                        purchaseOrderListResponse.setSuccess(true);

                        for (int i = 0; i < orderJSONArray.length(); i++) {
                            PurchaseOrderResponse purchaseOrderResponse = new PurchaseOrderResponse();
                            // optJSONObject returns null for an element that is not an object. The
                            // next optInt call then throws, the catch sets code 2, and the partly
                            // built list is never set.
                            JSONObject orderJSONObject = orderJSONArray.optJSONObject(i);

                            // Missing numeric keys become 0 and missing text keys become empty
                            // strings through the opt getters, so a row never fails just because a
                            // key is absent.
                            purchaseOrderResponse.setYearId(orderJSONObject.optInt("Year_ID"));
                            purchaseOrderResponse.setCompanyId(orderJSONObject.optInt("Company_ID"));
                            purchaseOrderResponse.setLocationId(orderJSONObject.optInt("Location_ID"));
                            purchaseOrderResponse.setBookCode(orderJSONObject.optString("Book_Code"));
                            purchaseOrderResponse.setOrderNo(orderJSONObject.optInt("OrderNo"));
                            purchaseOrderResponse.setCustomerGroupId(orderJSONObject.optInt("Customer_Group_ID"));
                            purchaseOrderResponse.setSupplierGroupId(orderJSONObject.optInt("Supplier_Group_ID"));
                            purchaseOrderResponse.setTransportId(orderJSONObject.optInt("Transport_ID"));
                            purchaseOrderResponse.setCustomerGroupName(orderJSONObject.optString("Customer_Group_Name"));
                            purchaseOrderResponse.setSupplierGroupName(orderJSONObject.optString("Supplier_Group_Name"));
                            purchaseOrderResponse.setTransport(orderJSONObject.optString("Transport_Name"));
                            purchaseOrderResponse.setDate(orderJSONObject.optString("OrderDate"));
                            // Totals are kept as text rather than parsed into numbers here.
                            purchaseOrderResponse.setTotalMetres(orderJSONObject.optString("Total_Mts"));
                            purchaseOrderResponse.setTotalQuantity(orderJSONObject.optString("Total_Pcs"));
                            purchaseOrderResponse.setTotalAmount(orderJSONObject.optString("Total_Amount"));
                            // Approval has three states. A missing key or JSON null gives null;
                            // otherwise optBoolean yields true only for a true boolean or the
                            // string "true" in any case, and false for anything else.
                            purchaseOrderResponse.setIsApproved(orderJSONObject.isNull("Is_Approve") ? null : orderJSONObject.optBoolean("Is_Approve"));
                            // Unlike Is_Approve, a missing or null Is_Allow_Approval collapses to
                            // false.
                            purchaseOrderResponse.setIsApprovalAllowed(orderJSONObject.optBoolean("Is_Allow_Approval"));
                            purchaseOrderResponse.setNarration(orderJSONObject.optString("Order_Narration"));
                            purchaseOrderResponse.setCustomerFeedback(orderJSONObject.optString("Customer_Feed_Back"));
                            purchaseOrderResponse.setAdminFeedback(orderJSONObject.optString("Admin_Feed_Back"));
                            purchaseOrderResponse.setBalanceQuantity(orderJSONObject.optInt("Balance_Pcs"));

                            purchaseOrderList.add(purchaseOrderResponse);
                        }
                    } else {
                        purchaseOrderListResponse.setSuccess(false);
                    }

                    // Runs on every Status 1 reply, so in that case the list is non-null even when
                    // empty.
                    purchaseOrderListResponse.setPurchaseOrderList(purchaseOrderList);
                } else if (responseJSON.optInt("Status") == 2) {
                    // Status 2 gets code 3 and skips Message, so callers see no server message in
                    // this case.
                    purchaseOrderListResponse.setResponseCode(3);
                }
            } else {
                // An empty or null body yields code 0, the same code the get method uses when
                // offline, so callers cannot tell the two cases apart.
                purchaseOrderListResponse.setResponseCode(0);
                purchaseOrderListResponse.setSuccess(false);
            }
        } catch (Exception ex) {
            // Any exception, including a JSON syntax error or a non-object row, ends parsing with
            // code 2. Message and success keep whatever values were set before the throw.
            purchaseOrderListResponse.setResponseCode(2);
            Log.logException(ex);
        }

        return purchaseOrderListResponse;
    }

    /**
     * Sends a request to whatever web service method the caller names and reads only status and
     * message from the reply, for calls that return no data list. Offline gives code 0, as in the
     * other get methods.
     */
    public CommonResponse commonMethod(Context context, String postData, String method) {
        CommonResponse commonResponse = new CommonResponse();
        if (Common.isInternetAvailable(context)) {
            String response = WebService.callWebService(method, postData, 2);
            commonResponse = parseCommonMethod(response);
        } else
            commonResponse.setResponseCode(0);

        return commonResponse;
    }

    /**
     * Unlike the list parsers, Message is read before Status is checked, so it is kept for Status
     * 2 and any other Status too. Example: {"Status":2,"Message":"x"} gives code 3, message "x"
     * and success not set; {"Status":1} gives code 1, success true and an empty message.
     */
    public CommonResponse parseCommonMethod(String response) {
        CommonResponse commonResponse = new CommonResponse();

        try {
            Log.i(TAG, "Response: " + response);
            commonResponse.setResponseCode(1);
            if (!TextUtils.isEmpty(response)) {

                JSONObject responseJSON = new JSONObject(response);

                commonResponse.setMessage(responseJSON.optString("Message"));
                if (responseJSON.optInt("Status") == 1) {
                    commonResponse.setSuccess(true);
                } else if (responseJSON.optInt("Status") == 2) {
                    commonResponse.setResponseCode(3);
                }
            } else {
                commonResponse.setResponseCode(0);
                commonResponse.setSuccess(false);
            }
        } catch (Exception ex) {
            commonResponse.setResponseCode(2);
            Log.logException(ex);
        }

        return commonResponse;
    }

    /**
     * Same flow as getPurchaseOrder but calls PURCHASE_ORDER_DETAILS; which lines come back
     * depends only on postData.
     */
    public PurchaseOrderDetailListResponse getPurchaseOrderDetail(Context context, String postData) {
        PurchaseOrderDetailListResponse purchaseOrderDetailListResponse = new PurchaseOrderDetailListResponse();
        if (Common.isInternetAvailable(context)) {
            String response = WebService.callWebService(WebService.Methods.PURCHASE_ORDER_DETAILS, postData, 2);
            purchaseOrderDetailListResponse = parsePurchaseOrderDetailListResponse(response);
        } else
            purchaseOrderDetailListResponse.setResponseCode(0);

        return purchaseOrderDetailListResponse;
    }

    /**
     * Parses order line items with the same code and success rules as
     * parsePurchaseOrderListResponse. A three-row Data array yields three detail entries in the
     * order the server sent them.
     */
    public PurchaseOrderDetailListResponse parsePurchaseOrderDetailListResponse(String response) {
        PurchaseOrderDetailListResponse purchaseOrderDetailListResponse = new PurchaseOrderDetailListResponse();

        try {
            Log.i(TAG, "Response: " + response);
            purchaseOrderDetailListResponse.setResponseCode(1);
            if (!TextUtils.isEmpty(response)) {

                JSONObject responseJSON = new JSONObject(response);

                if (responseJSON.optInt("Status") == 1) {
                    purchaseOrderDetailListResponse.setMessage(responseJSON.optString("Message"));

                    ArrayList<PurchaseOrderDetailResponse> purchaseOrderDetailList = new ArrayList<>();
                    JSONArray orderJSONArray = responseJSON.optJSONArray("Data");

                    if (orderJSONArray != null && orderJSONArray.length() > 0) {
                        purchaseOrderDetailListResponse.setSuccess(true);

                        for (int i = 0; i < orderJSONArray.length(); i++) {
                            PurchaseOrderDetailResponse purchaseOrderDetailResponse = new PurchaseOrderDetailResponse();
                            JSONObject orderJSONObject = orderJSONArray.optJSONObject(i);

                            purchaseOrderDetailResponse.setPODetailId(orderJSONObject.optInt("PO_Detail_ID"));
                            purchaseOrderDetailResponse.setYearId(orderJSONObject.optInt("Year_ID"));
                            purchaseOrderDetailResponse.setCompanyId(orderJSONObject.optInt("Company_ID"));
                            purchaseOrderDetailResponse.setLocationId(orderJSONObject.optInt("Location_ID"));
                            // Order_No is read as text here, while the order list reads OrderNo as
                            // an int.
                            purchaseOrderDetailResponse.setOrderNo(orderJSONObject.optString("Order_No"));
                            purchaseOrderDetailResponse.setBookCode(orderJSONObject.optString("Book_Code"));
                            purchaseOrderDetailResponse.setItemName(orderJSONObject.optString("Item_Name"));
                            purchaseOrderDetailResponse.setItemType(orderJSONObject.optString("Item_Type"));
                            // Rate is the only field read as a double; a missing or non-numeric
                            // value becomes 0 through the explicit default.
                            purchaseOrderDetailResponse.setRate(orderJSONObject.optDouble("Rate", 0));
                            purchaseOrderDetailResponse.setQuantity(orderJSONObject.optString("Pcs"));
                            purchaseOrderDetailResponse.setAmount(orderJSONObject.optString("Amount"));
                            purchaseOrderDetailResponse.setBales(orderJSONObject.optInt("No_Of_Bale"));
                            purchaseOrderDetailResponse.setItemId(orderJSONObject.optInt("Item_ID"));
                            purchaseOrderDetailResponse.setItemTypeId(orderJSONObject.optInt("Item_Type_ID"));
                            purchaseOrderDetailResponse.setSSNCode(orderJSONObject.optString("SSN_Code"));
                            // Two-state approval: a missing or null Det_IsApprove is false, unlike
                            // the nullable order-level Is_Approve.
                            purchaseOrderDetailResponse.setIsApproved(!orderJSONObject.isNull("Det_IsApprove") && orderJSONObject.optBoolean("Det_IsApprove"));

                            purchaseOrderDetailList.add(purchaseOrderDetailResponse);
                        }
                    } else {
                        purchaseOrderDetailListResponse.setSuccess(false);
                    }

                    purchaseOrderDetailListResponse.setPurchaseOrderDetailList(purchaseOrderDetailList);
                } else if (responseJSON.optInt("Status") == 2) {
                    purchaseOrderDetailListResponse.setResponseCode(3);
                }
            } else {
                purchaseOrderDetailListResponse.setResponseCode(0);
                purchaseOrderDetailListResponse.setSuccess(false);
            }
        } catch (Exception ex) {
            // Any exception ends with code 2; if a row throws, success may already be true.
            purchaseOrderDetailListResponse.setResponseCode(2);
            Log.logException(ex);
        }

        return purchaseOrderDetailListResponse;
    }
}
