/*
 * Fetches dashboard figures, detail lists, search results, users, companies and generic results
 * from the web service, and turns each JSON reply into a typed response object. Each public get
 * method checks connectivity first. It then passes a fixed service method and the caller's params
 * string to WebService.callWebService and hands the raw string to its matching parse method. The
 * parsers share one contract: responseCode 0 means no network or an empty reply, 1 means a parsed
 * reply, 2 means parsing threw, and 3 means the reply's Status was 2. Apart from
 * parseCommonMethod, success says whether the Data array held any rows. The dashboard parser
 * writes the app-wide notification total, and the order parser also runs PurchaseOrderManager's
 * parser on the same reply.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.AppGlobal;
import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.CompanyListResponse;
import app.evrodex.entities.CompanyResponse;
import app.evrodex.entities.CustomerDashboardResponse;
import app.evrodex.entities.DashGRListResponse;
import app.evrodex.entities.DashGRResponse;
import app.evrodex.entities.DashOrderListResponse;
import app.evrodex.entities.DashOrderResponse;
import app.evrodex.entities.DashPaymentListResponse;
import app.evrodex.entities.DashPaymentResponse;
import app.evrodex.entities.DashPendingCommissionListResponse;
import app.evrodex.entities.DashPendingCommissionResponse;
import app.evrodex.entities.DashSalesListResponse;
import app.evrodex.entities.DashSalesResponse;
import app.evrodex.entities.DashboardListResponse;
import app.evrodex.entities.DashboardResponse;
import app.evrodex.entities.PurchaseOrderResponse;
import app.evrodex.entities.SearchListResponse;
import app.evrodex.entities.SearchResponse;
import app.evrodex.entities.UnderUserListResponse;
import app.evrodex.entities.UnderUserResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields besides the log tag, so instances keep no state between calls and a new one can be
 * made per request. Each get method returns only after callWebService has returned its string.
 */
public class DashboardManager {
	/**
	 * Tag for the raw-response log lines written at the start of each parser.
	 */
	public static final String TAG = "DashboardManager";

	// Dashboard
	public DashboardListResponse getDashboard(Context context, String params) {
		// Offline, this fresh object is returned with only responseCode 0 set and no call is made,
		// so callers can tell a missing connection from a failed parse (2). Online, it is
		// discarded and replaced by the parser's result.
		DashboardListResponse response = new DashboardListResponse();
		if (Common.isInternetAvailable(context)) {
			// The third argument 2 is the same in every get method here. The params string is
			// forwarded as given, with no checks or encoding in this class.
			String result = WebService.callWebService(WebService.Methods.DASHBOARD, params, 2);
			response = parseDashboardListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Accepts a raw reply that may be null or empty, and never throws: any exception from JSON
	 * parsing or a malformed row is caught and becomes responseCode 2. Every list parser below
	 * copies this shape, so a change to the status contract here has to be repeated in each of
	 * them.
	 */
	public DashboardListResponse parseDashboardListResponse(String responnse) {
		DashboardListResponse response = new DashboardListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<DashboardResponse> dashboardList;
		try {
			Log.i(TAG, "Response: " + responnse);
			// Code 1 is set first as the default for a reply that was read. The branches below
			// overwrite it only for an empty reply (0), Status 2 (3) or an exception (2). Any
			// other Status keeps code 1 with no message or list set.
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				// optInt gives 0 when Status is missing or not numeric, so such a reply falls
				// through both branches and keeps code 1.
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					// Side effect on global state: the top-level Total replaces the app-wide
					// notification count on each Status 1 dashboard reply, and becomes 0 when the
					// key is absent.
					AppGlobal.setTotalNotifications(jsonObj.optInt("Total"));
					jsonArray = jsonObj.optJSONArray("Data");
					// The list is created before the emptiness check, so a Status 1 reply with no
					// rows still stores an empty list while success stays false.
					dashboardList = new ArrayList<DashboardResponse>();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							DashboardResponse dashboardResponse = new DashboardResponse();
							// optJSONObject returns null for an element that is not an object, and
							// the next optString then throws. The catch turns that into code 2
							// after success has already been set true.
							JSONObject json = jsonArray.optJSONObject(i);
							dashboardResponse.setType(json.optString("Type"));
							dashboardResponse.setTotal(json.optInt("Total"));
							// Show is true only when the value is exactly 1; 0, any other number
							// or a missing key all give false.
							dashboardResponse.setShow(json.optInt("Show") == 1);
							dashboardList.add(dashboardResponse);
						}
					} else {
						response.setSuccess(false);
					}
					// Stored only after the loop finishes, so an exception mid-loop leaves the
					// list unset while the message and success flag remain.
					response.setDashboardList(dashboardList);
				} else if (jsonObj.optInt("Status") == 2) {
					// Status 2 sets no message, list or success flag and only marks code 3 for the
					// caller.
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			// The exception is logged and swallowed, so callers only ever see the code.
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	// Customer Dashboard
	public CustomerDashboardResponse getCustomerDashboard(Context context, String params) {
		CustomerDashboardResponse response = new CustomerDashboardResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.CUSTOMER_DASHBOARD, params, 2);
			response = parseCustomerDashboardResponse(result);
		} else {
			// This response type takes its code as a double, so the codes in this method and its
			// parser are written 0.0 to 3.0 with the same meanings as elsewhere.
			response.setResponseCode(0.0);
		}

		return response;
	}

	/**
	 * Unlike the list parsers, this reads only the first element of Data into flat totals; any
	 * further rows are ignored.
	 */
	public CustomerDashboardResponse parseCustomerDashboardResponse(String responnse) {
		CustomerDashboardResponse response = new CustomerDashboardResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1.0);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					// With Status 1 and an empty or missing Data array, every figure stays unset
					// and success is false.
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						JSONObject json = jsonArray.optJSONObject(0);
						// optDouble yields NaN for a missing or non-numeric key, so an absent
						// figure arrives as NaN rather than 0.
						response.setTodaySales(json.optDouble("Today_Sales"));
						response.setTodayGR(json.optDouble("Today_Gr"));
						response.setTodayPayment(json.optDouble("Today_Payment"));
						response.setAllSales(json.optDouble("All_Sales"));
						response.setAllGR(json.optDouble("All_Gr"));
						response.setAllPayment(json.optDouble("All_Payment"));
						response.setTotalOutstanding(json.optDouble("Tot_Outstanding"));
						// The overdue total comes from Tot_OverDue_60 and average pay days from
						// Avg_Pays_Days. Keys are matched exactly, so any change to a key string
						// silently gives NaN.
						response.setTotalOverdue(json.optDouble("Tot_OverDue_60"));
						response.setAvgPayDays(json.optDouble("Avg_Pays_Days"));
					} else {
						response.setSuccess(false);
					}
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3.0);
				}
			} else {
				response.setResponseCode(0.0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2.0);
			Log.logException(e);
		}
		return response;
	}

	// Search
	public SearchListResponse search(Context context, String params) {
		SearchListResponse response = new SearchListResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.SEARCH, params, 2);
			response = parseSearchListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Same status contract as parseDashboardListResponse. Each Data row becomes one
	 * SearchResponse, kept in server order.
	 */
	public SearchListResponse parseSearchListResponse(String responnse) {
		SearchListResponse response = new SearchListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<SearchResponse> searchList;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					searchList = new ArrayList<SearchResponse>();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							SearchResponse searchResponse = new SearchResponse();
							JSONObject json = jsonArray.optJSONObject(i);
							// optString returns an empty string for a missing key, so absent text
							// fields become "" rather than null.
							searchResponse.setAccountType(json.optString("Account_Type"));
							searchResponse.setGroupName(json.optString("Group_Name"));
							searchResponse.setLedgerName(json.optString("Ledger_Name"));
							searchResponse.setAddress(json.optString("Address"));
							searchResponse.setCity(json.optString("City_Name"));
							searchResponse.setPinCode(json.optString("PinCode"));
							searchResponse.setMobile(json.optString("Mobile"));
							searchResponse.setEmail(json.optString("Email"));
							searchResponse.setMarket(json.optString("Market_Name"));
							searchResponse.setGSTNo(json.optString("GSTIN_No"));
							searchResponse.setBillingCompany(json.optString("Billing_Company"));
							// Ledger and group ids default to 0 when missing, so a real 0 cannot
							// be told apart from an absent id.
							searchResponse.setLedgerId(json.optInt("Ledger_ID"));
							searchResponse.setLedgerGroupId(json.optInt("Ledger_Group_ID"));
							searchList.add(searchResponse);
						}
					} else {
						response.setSuccess(false);
					}
					response.setSearchList(searchList);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	// Payment Dashboard details
	public DashPaymentListResponse getDashPayment(Context context, String params) {
		DashPaymentListResponse response = new DashPaymentListResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.DASH_PAYMENT, params, 2);
			response = parseDashPaymentListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Same contract as the other list parsers. Ids are read as ints and all other fields as text.
	 */
	public DashPaymentListResponse parseDashPaymentListResponse(String responnse) {
		DashPaymentListResponse response = new DashPaymentListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<DashPaymentResponse> dashPaymentList;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					dashPaymentList = new ArrayList<DashPaymentResponse>();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							DashPaymentResponse resp = new DashPaymentResponse();
							JSONObject json = jsonArray.optJSONObject(i);
							resp.setReceiptPaymentId(json.optInt("Receipt_Payment_ID"));
							resp.setCompanyId(json.optInt("Company_ID"));
							resp.setLocationId(json.optInt("Location_ID"));
							resp.setBookCode(json.optString("Book_Code"));
							// Supplier and customer ids come from the ledger id keys, while the
							// names come from separate name keys.
							resp.setSupplierId(json.optInt("Supplier_Ledger_ID"));
							resp.setCustomerId(json.optInt("Customer_Ledger_ID"));
							resp.setCustomerName(json.optString("Customer_Name"));
							resp.setSupplierName(json.optString("Supplier_Name"));
							// Key-to-field pairing to keep when editing: VoucherNo is stored as
							// the invoice number and Invoice_Detail_Narration as the bill number.
							resp.setInvoiceNumber(json.optString("VoucherNo"));
							resp.setBillNo(json.optString("Invoice_Detail_Narration"));
							resp.setDate(json.optString("Entry_Date"));
							// Amount is kept as the server's text, so number formatting and
							// arithmetic are left to the caller.
							resp.setAmount(json.optString("Amount"));
							resp.setCommCompanyId(json.optInt("Comm_Company_Id"));
							dashPaymentList.add(resp);
						}
					} else {
						response.setSuccess(false);
					}
					response.setDashPaymentList(dashPaymentList);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	// Sales Dashboard details
	public DashSalesListResponse getDashSales(Context context, String params) {
		DashSalesListResponse response = new DashSalesListResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.DASH_SALES, params, 2);
			response = parseDashSalesListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Same contract. Every row field is stored as a string, including bill date, quantity and
	 * amount, so no number or date parsing happens here.
	 */
	public DashSalesListResponse parseDashSalesListResponse(String responnse) {
		DashSalesListResponse response = new DashSalesListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<DashSalesResponse> dashSalesList;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					dashSalesList = new ArrayList<DashSalesResponse>();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							DashSalesResponse resp = new DashSalesResponse();
							JSONObject json = jsonArray.optJSONObject(i);
							// InvoiceDate is the bill date and VoucherNo the bill number.
							// Supplier_Invoice_No is kept separately as the supplier's own bill
							// number.
							resp.setBillDate(json.optString("InvoiceDate"));
							resp.setBillNo(json.optString("VoucherNo"));
							resp.setSupplier(json.optString("Supplier_Name"));
							resp.setSupplierBillNo(json.optString("Supplier_Invoice_No"));
							resp.setCustomer(json.optString("Customer_Name"));
							resp.setTransport(json.optString("Transport_Name"));
							resp.setLRNo(json.optString("LRNO"));
							resp.setLRDate(json.optString("LRDate"));
							resp.setTotalQuantity(json.optString("Total_Pcs"));
							resp.setTotalAmount(json.optString("Bill_Amount"));
							dashSalesList.add(resp);
						}
					} else {
						response.setSuccess(false);
					}
					response.setDashSalesList(dashSalesList);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	// GR Dashboard details
	public DashGRListResponse getDashGR(Context context, String params) {
		DashGRListResponse response = new DashGRListResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.DASH_GR, params, 2);
			response = parseDashGRListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Same contract as the other list parsers, and all row fields are strings.
	 */
	public DashGRListResponse parseDashGRListResponse(String responnse) {
		DashGRListResponse response = new DashGRListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<DashGRResponse> dashGRList;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					dashGRList = new ArrayList<DashGRResponse>();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							DashGRResponse resp = new DashGRResponse();
							JSONObject json = jsonArray.optJSONObject(i);
							resp.setCustomerName(json.optString("Customer_Name"));
							resp.setSupplierName(json.optString("Supplier_Name"));
							// SalesReturnNo is stored through setSrNo.
							resp.setSrNo(json.optString("SalesReturnNo"));
							// The key Retun_Date is used exactly as written. Lookups match keys
							// exactly, so changing it would silently give an empty date.
							resp.setDate(json.optString("Retun_Date"));
							resp.setTransport(json.optString("Transport_Name"));
							resp.setLRNo(json.optString("LRNO"));
							resp.setDeliveryAt(json.optString("Delivery_At"));
							resp.setTotalQuantity(json.optString("Total_Pcs"));
							resp.setTotalAmount(json.optString("Bill_Amount"));
							dashGRList.add(resp);
						}
					} else {
						response.setSuccess(false);
					}
					response.setDashGRList(dashGRList);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	// Order Dashboard details
	public DashOrderListResponse getDashOrder(Context context, String params) {
		DashOrderListResponse response = new DashOrderListResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.DASH_ORDER, params, 2);
			response = parseDashOrderListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Parses the same reply twice: once here into dashboard rows, and once through
	 * PurchaseOrderManager into full order objects. The two are then paired by index so each row
	 * carries its order.
	 */
	public DashOrderListResponse parseDashOrderListResponse(String responnse) {
		DashOrderListResponse response = new DashOrderListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<DashOrderResponse> dashOrderList;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					dashOrderList = new ArrayList<DashOrderResponse>();
					// Runs on the whole raw reply, not on jsonArray. This requires the returned
					// list to hold one order per Data element in the same order, because row i
					// takes laOrders.get(i). A shorter list throws IndexOutOfBoundsException,
					// which the catch reports as code 2 with success already true.
					ArrayList<PurchaseOrderResponse> laOrders = new PurchaseOrderManager().parsePurchaseOrderListResponse(responnse).getPurchaseOrderList();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							DashOrderResponse resp = new DashOrderResponse();
							JSONObject json = jsonArray.optJSONObject(i);
							resp.setCompanyId(json.optInt("Company_ID"));
							resp.setLocationId(json.optInt("Location_ID"));
							resp.setOrderNo(json.optString("OrderNo"));
							resp.setOrderDate(json.optString("OrderDate"));
							resp.setCustomer(json.optString("Customer_Group_Name"));
							resp.setSupplier(json.optString("Supplier_Group_Name"));
							resp.setTransport(json.optString("Transport_Name"));
							resp.setTotalQuantity(json.optString("Total_Pcs"));
							// Approval has three states. It is null when Is_Approve is missing or
							// JSON null, and otherwise its boolean value, so callers can tell an
							// absent value from false.
							resp.setIsApproved(json.isNull("Is_Approve") ? null : json.optBoolean("Is_Approve"));
							// Is_Allow_Approval is false when missing.
							resp.setIsApprovalAllowed(json.optBoolean("Is_Allow_Approval"));
							// The bale count is read from the Parcel key.
							resp.setBales(json.optInt("Parcel"));
							// The order screens read the date as "/Date(ms)/", as PurchaseOrderList sends it.
							laOrders.get(i).setDate("/Date(" + new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(resp.getOrderDate()).getTime() + ")/");
							// The date set just above parses OrderDate as dd/MM/yyyy in the
							// device's default time zone, giving local midnight in epoch
							// milliseconds. An OrderDate in any other format throws
							// ParseException, and the whole reply becomes code 2.
							resp.setOrder(laOrders.get(i));
							dashOrderList.add(resp);
						}
					} else {
						response.setSuccess(false);
					}
					response.setDashOrderList(dashOrderList);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	// Pending Commission Dashboard details
	public DashPendingCommissionListResponse getDashPendingCommission(Context context, String params) {
		DashPendingCommissionListResponse response = new DashPendingCommissionListResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.DASH_PENDING_COMMISSION, params, 2);
			response = parseDashPendingCommissionListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Same contract. Amount, commission and pending commission are all kept as text.
	 */
	public DashPendingCommissionListResponse parseDashPendingCommissionListResponse(String responnse) {
		DashPendingCommissionListResponse response = new DashPendingCommissionListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<DashPendingCommissionResponse> dashPendingCommissionList;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					dashPendingCommissionList = new ArrayList<DashPendingCommissionResponse>();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							DashPendingCommissionResponse resp = new DashPendingCommissionResponse();
							JSONObject json = jsonArray.optJSONObject(i);
							resp.setVoucherNo(json.optString("VoucherNo"));
							resp.setCompanyId(json.optInt("Company_ID"));
							// This id is read from Receipt_Payment_Company_Id, a different key
							// from the Receipt_Payment_ID used by the payment parser.
							resp.setReceiptPaymentId(json.optInt("Receipt_Payment_Company_Id"));
							resp.setSupplier(json.optString("Supplier_Name"));
							resp.setCompanyName(json.optString("Company_Name"));
							resp.setDate(json.optString("Invoice_Date"));
							resp.setAmount(json.optString("BillAmount"));
							resp.setCommission(json.optString("Commission_Amount"));
							// NetAmount is the value stored as the pending commission.
							resp.setPendingCommission(json.optString("NetAmount"));
							dashPendingCommissionList.add(resp);
						}
					} else {
						response.setSuccess(false);
					}
					response.setDashPendingCommissionList(dashPendingCommissionList);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	// Under User List details
	public UnderUserListResponse getUnderUserList(Context context, String params) {
		UnderUserListResponse response = new UnderUserListResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.UNDER_USER_LIST, params, 2);
			response = parseUnderUserListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Same contract. Each row becomes a user with an id, a display name and optional contact
	 * details.
	 */
	public UnderUserListResponse parseUnderUserListResponse(String responnse) {
		UnderUserListResponse response = new UnderUserListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<UnderUserResponse> underUserList;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					underUserList = new ArrayList<UnderUserResponse>();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							UnderUserResponse resp = new UnderUserResponse();
							JSONObject json = jsonArray.optJSONObject(i);
							// User_Id defaults to 0 when missing.
							resp.setId(json.optInt("User_Id"));
							resp.setName(json.optString("User_Display_Name"));
							// isNull is true for both a missing key and JSON null, and either case
							// stores Java null. Callers can therefore test these two fields for
							// null instead of for whatever text optString would return.
							resp.setPhone(json.isNull("Mobile") ? null : json.optString("Mobile"));
							resp.setEmail(json.isNull("Email") ? null : json.optString("Email"));
							underUserList.add(resp);
						}
					} else {
						response.setSuccess(false);
					}
					response.setUnderUserList(underUserList);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	public CompanyListResponse getCompanyList(Context context, String params) {
		CompanyListResponse response = new CompanyListResponse();
		if (Common.isInternetAvailable(context)) {
			String result = WebService.callWebService(WebService.Methods.COMPANY_LIST, params, 2);
			response = parseCompanyListResponse(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Same contract. Each row gives a company id and name, with id 0 and an empty name when the
	 * keys are missing.
	 */
	public CompanyListResponse parseCompanyListResponse(String responnse) {
		CompanyListResponse response = new CompanyListResponse();
		JSONArray jsonArray;
		JSONObject jsonObj;
		ArrayList<CompanyResponse> companyList;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				if (jsonObj.optInt("Status") == 1) {
					response.setMessage(jsonObj.optString("Message"));
					jsonArray = jsonObj.optJSONArray("Data");
					companyList = new ArrayList<CompanyResponse>();
					if (jsonArray != null && jsonArray.length() > 0) {
						response.setSuccess(true);
						for (int i = 0; i < jsonArray.length(); i++) {
							CompanyResponse resp = new CompanyResponse();
							JSONObject json = jsonArray.optJSONObject(i);
							resp.setId(json.optInt("Company_ID"));
							resp.setName(json.optString("Company_Name"));
							companyList.add(resp);
						}
					} else {
						response.setSuccess(false);
					}
					response.setCompanyList(companyList);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}

	/**
	 * Generic entry for any service path the caller names, for replies where only status and
	 * message matter. It reads no Data array.
	 */
	public CommonResponse commonMethod(Context context, String webServicePath, String params) {
		CommonResponse response = new CommonResponse();
		if (Common.isInternetAvailable(context)) {
			// webServicePath is used as given in place of a WebService.Methods constant.
			String result = WebService.callWebService(webServicePath, params, 2);
			response = parseCommonMethod(result);
		} else {
			response.setResponseCode(0);
		}

		return response;
	}

	/**
	 * Unlike the list parsers, this reads the message before checking the status, so the message
	 * is kept for every status, including failures.
	 */
	public CommonResponse parseCommonMethod(String responnse) {
		CommonResponse response = new CommonResponse();
		JSONObject jsonObj;
		try {
			Log.i(TAG, "Response: " + responnse);
			response.setResponseCode(1);
			if (!TextUtils.isEmpty(responnse)) {
				jsonObj = new JSONObject(responnse);
				response.setMessage(jsonObj.optString("Message"));
				// success becomes true only for Status 1. Status 2 gives code 3 and any other
				// status keeps code 1, and success is not set here in either case.
				if (jsonObj.optInt("Status") == 1) {
					response.setSuccess(true);
				} else if (jsonObj.optInt("Status") == 2) {
					response.setResponseCode(3);
				}
			} else {
				// A null or empty reply gives code 0, the same code the get method uses when
				// offline.
				response.setResponseCode(0);
				response.setSuccess(false);
			}
		} catch (Exception e) {
			// JSON that cannot be parsed lands here as code 2 with no message set.
			response.setResponseCode(2);
			Log.logException(e);
		}
		return response;
	}
}
