/*
 * Fetches the report types and report subtypes from the web service and converts their JSON
 * replies into entity lists for the signed-in user. Each get method checks connectivity, calls
 * WebService.callWebService with its method name, the caller's post data and 2, then passes the
 * string to its parser; offline yields response code 0. Both parsers use the same codes: 1 by
 * default, 0 for an empty body, 2 on any exception and 3 for Status 2. Success is true only when
 * Status is 1 and Data has rows. The type parser also reads the account type from AppGlobal's user
 * details to decide which rows to keep.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.AppGlobal;
import app.evrodex.entities.ReportSubTypeListResponse;
import app.evrodex.entities.ReportSubTypeResponse;
import app.evrodex.entities.ReportTypeListResponse;
import app.evrodex.entities.ReportTypeResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportsManager {
    /**
     * Log tag for the raw reply written by each parser.
     */
    public static final String TAG = "ReportsManager";

    /**
     * Without a connection nothing is sent, and the result has code 0 with no list set.
     */
    public ReportTypeListResponse getReportType(Context context, String postData) {
        ReportTypeListResponse reportTypeListResponse = new ReportTypeListResponse();
        if (Common.isInternetAvailable(context)) {
            String response = WebService.callWebService(WebService.Methods.REPORT_TYPE_LIST, postData, 2);
            reportTypeListResponse = parseReportTypeListResponse(response);
        } else
            reportTypeListResponse.setResponseCode(0);

        return reportTypeListResponse;
    }

    /**
     * Example: {"Status":1,"Data":[a,b,c]} with account type 0 gives all three rows. {"Status":2}
     * gives code 3 and no list, and an empty body gives code 0 with success false.
     */
    public ReportTypeListResponse parseReportTypeListResponse(String response) {
        ReportTypeListResponse reportTypeListResponse = new ReportTypeListResponse();

        try {
            // The raw reply is logged before parsing, so unparseable text is still recorded.
            Log.i(TAG, "Response: " + response);
            reportTypeListResponse.setResponseCode(1);
            if (!TextUtils.isEmpty(response)) {

                JSONObject responseJSON = new JSONObject(response);

                // A missing or non-numeric Status reads as 0 and matches neither branch, which
                // leaves code 1 with no list or message.
                if (responseJSON.optInt("Status") == 1) {
                    reportTypeListResponse.setMessage(responseJSON.optString("Message"));

                    ArrayList<ReportTypeResponse> reportTypeList = new ArrayList<>();
                    JSONArray reportJSONArray = responseJSON.optJSONArray("Data");

                    if (reportJSONArray != null && reportJSONArray.length() > 0) {
                        // Success comes from the raw row count before filtering, so a reply whose
                        // rows are all filtered out still reports success with an empty list.
                        reportTypeListResponse.setSuccess(true);

                        for (int i = 0; i < reportJSONArray.length(); i++) {
                            ReportTypeResponse reportTypeResponse = new ReportTypeResponse();
                            // A non-object element makes optJSONObject return null, the next call
                            // throws, and the whole reply ends with code 2.
                            JSONObject reportJSONObject = reportJSONArray.optJSONObject(i);

                            reportTypeResponse.setId(reportJSONObject.optInt("Module_ID"));
                            reportTypeResponse.setName(reportJSONObject.optString("Module_Name"));
                            reportTypeResponse.setType(reportJSONObject.optString("Report_Type"));
                            reportTypeResponse.setSubType(reportJSONObject.optString("Report_SubType"));
                            // optBoolean gives false for missing keys, so a row without these
                            // flags is hidden from account types 1 and 2 but still kept for type
                            // 0.
                            reportTypeResponse.setAllowSupplier(reportJSONObject.optBoolean("Is_Allow_Supplier"));
                            reportTypeResponse.setAllowCustomer(reportJSONObject.optBoolean("Is_Allow_Customer"));

                            // The account type picks the filter. 0 keeps every row, 1 keeps rows
                            // whose Is_Allow_Customer is true, 2 keeps rows whose
                            // Is_Allow_Supplier is true, and any other value keeps none. Example:
                            // for type 1 and rows with customer flags true, false, true, the list
                            // gets the first and third rows. AppGlobal.getUserDetails() must
                            // return an object here, or the call throws and the catch sets code 2.
                            if (AppGlobal.getUserDetails().getAccountTypeId() == 0) {
                                reportTypeList.add(reportTypeResponse);
                            } else {
                                if (AppGlobal.getUserDetails().getAccountTypeId() == 1 && reportTypeResponse.isAllowCustomer()) {
                                    reportTypeList.add(reportTypeResponse);
                                } else if (AppGlobal.getUserDetails().getAccountTypeId() == 2 && reportTypeResponse.isAllowSupplier()) {
                                    reportTypeList.add(reportTypeResponse);
                                }
                            }
                        }
                    } else {
                        reportTypeListResponse.setSuccess(false);
                    }

                    // Runs for every Status 1 reply, so the list is non-null even when Data is
                    // missing or every row was filtered out.
                    reportTypeListResponse.setReportTypeList(reportTypeList);
                } else if (responseJSON.optInt("Status") == 2) {
                    // Status 2 sets code 3 without reading Message or setting a list.
                    reportTypeListResponse.setResponseCode(3);
                }
            } else {
                // An empty or null body gives code 0, the same as the offline case in
                // getReportType.
                reportTypeListResponse.setResponseCode(0);
                reportTypeListResponse.setSuccess(false);
            }
        } catch (Exception ex) {
            // Any exception ends parsing with code 2; success may already be true if rows had
            // started.
            reportTypeListResponse.setResponseCode(2);
            Log.logException(ex);
        }

        return reportTypeListResponse;
    }

    /**
     * Same offline check and call pattern as getReportType, but calls REPORT_SUB_TYPE_LIST; which
     * subtypes come back depends only on postData.
     */
    public ReportSubTypeListResponse getReportSubType(Context context, String postData) {
        ReportSubTypeListResponse reportSubTypeListResponse = new ReportSubTypeListResponse();
        if (Common.isInternetAvailable(context)) {
            String response = WebService.callWebService(WebService.Methods.REPORT_SUB_TYPE_LIST, postData, 2);
            reportSubTypeListResponse = parseReportSubTypeListResponse(response);
        } else
            reportSubTypeListResponse.setResponseCode(0);

        return reportSubTypeListResponse;
    }

    /**
     * Parses report subtypes with the same code and success rules as the type parser, but keeps
     * every Data row without any account filtering.
     */
    public ReportSubTypeListResponse parseReportSubTypeListResponse(String response) {
        ReportSubTypeListResponse reportSubTypeListResponse = new ReportSubTypeListResponse();

        try {
            Log.i(TAG, "Response: " + response);
            reportSubTypeListResponse.setResponseCode(1);
            if (!TextUtils.isEmpty(response)) {

                JSONObject responseJSON = new JSONObject(response);

                if (responseJSON.optInt("Status") == 1) {
                    reportSubTypeListResponse.setMessage(responseJSON.optString("Message"));

                    ArrayList<ReportSubTypeResponse> reportSubTypeList = new ArrayList<>();
                    JSONArray subTypeJSONArray = responseJSON.optJSONArray("Data");

                    if (subTypeJSONArray != null && subTypeJSONArray.length() > 0) {
                        reportSubTypeListResponse.setSuccess(true);

                        for (int i = 0; i < subTypeJSONArray.length(); i++) {
                            ReportSubTypeResponse reportSubTypeResponse = new ReportSubTypeResponse();
                            JSONObject subTypeJSONObject = subTypeJSONArray.optJSONObject(i);

                            // Name, Service and Print_Service are kept as plain strings, and
                            // missing keys become empty strings.
                            reportSubTypeResponse.setName(subTypeJSONObject.optString("Report_Name"));
                            reportSubTypeResponse.setService(subTypeJSONObject.optString("Service"));
                            reportSubTypeResponse.setPrintService(subTypeJSONObject.optString("Print_Service"));
                            // Each flag below uses optBoolean, so a missing key or a non-boolean
                            // value leaves that flag false.
                            reportSubTypeResponse.setAllowSupplierGroup(subTypeJSONObject.optBoolean("Supplier_Group"));
                            reportSubTypeResponse.setAllowCustomerGroup(subTypeJSONObject.optBoolean("Customer_Group"));
                            reportSubTypeResponse.setAllowSupplier(subTypeJSONObject.optBoolean("Supplier"));
                            reportSubTypeResponse.setAllowCustomer(subTypeJSONObject.optBoolean("Customer"));
                            reportSubTypeResponse.setShowManageBy(subTypeJSONObject.optBoolean("Manage_By"));
                            reportSubTypeResponse.setShowVoucherNo(subTypeJSONObject.optBoolean("VoucherNo"));
                            reportSubTypeResponse.setShowFromDate(subTypeJSONObject.optBoolean("From_Date"));
                            reportSubTypeResponse.setShowToDate(subTypeJSONObject.optBoolean("To_Date"));
                            reportSubTypeResponse.setShowCity(subTypeJSONObject.optBoolean("City"));
                            reportSubTypeResponse.setShowTransport(subTypeJSONObject.optBoolean("Transport"));
                            reportSubTypeResponse.setShowBroker(subTypeJSONObject.optBoolean("Broker"));
                            reportSubTypeResponse.setOutstanding(subTypeJSONObject.optBoolean("Is_Outstanding"));
                            reportSubTypeResponse.setShowItem(subTypeJSONObject.optBoolean("Item"));
                            reportSubTypeResponse.setShowItemType(subTypeJSONObject.optBoolean("Item_Type"));

                            reportSubTypeList.add(reportSubTypeResponse);
                        }
                    } else {
                        reportSubTypeListResponse.setSuccess(false);
                    }

                    reportSubTypeListResponse.setReportSubTypeList(reportSubTypeList);
                } else if (responseJSON.optInt("Status") == 2) {
                    // Status 2 gives code 3 with no list or message set.
                    reportSubTypeListResponse.setResponseCode(3);
                }
            } else {
                reportSubTypeListResponse.setResponseCode(0);
                reportSubTypeListResponse.setSuccess(false);
            }
        } catch (Exception ex) {
            // Any exception, such as a non-object row, ends with code 2 and no list.
            reportSubTypeListResponse.setResponseCode(2);
            Log.logException(ex);
        }

        return reportSubTypeListResponse;
    }
}
