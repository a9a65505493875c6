/*
 * Builds calls to a remote service from a configurable base address, and holds the string tables
 * those calls use. The single method, callWebService, gets the base web URL through a
 * SharedPreferenceManager built on the AppGlobal instance. It appends the fixed segment
 * /TextileAgencyService.svc/ and an operation name, then hands that address, the body and
 * requestType to Common.doHttpRequest and returns its result unchanged. Methods supplies the
 * operation names for that last segment. RequestConstants and ResponseConstants hold key strings
 * in groups named after the operations, with deeper nesting for sub-objects and list rows. The
 * class keeps no state of its own; apart from the method, every member is a compile-time String
 * constant.
 */
package app.evrodex.util;

import app.evrodex.AppGlobal;
import app.evrodex.business.SharedPreferenceManager;

public class WebService {

	/**
	 * Returns whatever Common.doHttpRequest yields; body and requestType pass through untouched.
	 * The address is plain concatenation in a fixed order: the stored base, then
	 * /TextileAgencyService.svc/, then method. For example, a stored base B with Methods.LOGIN
	 * gives B/TextileAgencyService.svc/Login. Nothing is trimmed or encoded. A base ending in a
	 * slash therefore yields a double slash, and a method holding spaces or slashes lands in the
	 * path as written. Under Java string rules, a null base or method appears as the text null in
	 * the address. A new SharedPreferenceManager is built on every call, and this class never
	 * stores the base.
	 */
	public static String callWebService(String method, String body, int requestType) {
		return Common.doHttpRequest(new SharedPreferenceManager(AppGlobal.getInstance()).getWebURL()
				+ "/TextileAgencyService.svc/" + method, body, requestType);
	}

	/**
	 * Operation names to pass as the method argument of callWebService; each value becomes the
	 * last path segment exactly as written. Constant names do not always echo their values, as
	 * FORGOT_PASSWORD, CONTACT_US and the DASH_ entries show, so search by value when matching a
	 * segment seen in traffic. Every member is a compile-time constant, and Java copies such
	 * values into each class that reads them. After editing a value, recompile every class that
	 * uses it, not just this one.
	 */
	public static class Methods {
		public static final String LOGIN = "Login";
		public static final String CHANGE_PASSWORD = "ChangePassword";
		/**
		 * The constant is named for the forgotten-password flow but resolves to the SetNewPassword
		 * segment. The RequestConstants.ForgotPassword group, a mobile number plus a new password,
		 * shares the constant's name rather than the segment's. OTP further down is a separate
		 * segment with its own key groups.
		 */
		public static final String FORGOT_PASSWORD = "SetNewPassword";
		/**
		 * CONTACT_US resolves to ConfigurationDetail. The key groups RequestConstants.ContactUs
		 * and ResponseConstants.ContactUs follow the constant's name, so look them up by that name
		 * and not by the segment.
		 */
		public static final String CONTACT_US = "ConfigurationDetail";
		public static final String CUSTOMER_DASHBOARD = "CustomerDashboard";
		public static final String DASHBOARD = "Dashboard";
		public static final String COMPANY_LIST = "CompanyList";
		public static final String USER_LIST = "GetAllUser";
		public static final String ITEM_TYPE_MASTER = "GetItemTypeName";
		public static final String BROKER_LIST = "GetAllBroker";
		/**
		 * The segment names a ledger-group lookup. The RequestConstants.Item group that matches
		 * this constant's area carries Token, Search and Ledger_Group_ID, and unlike most request
		 * groups it has no Year_DbName key.
		 */
		public static final String ITEM_LIST = "GetItemNameByLedgerGroup";
		public static final String PURCHASE_ORDER_LIST = "PurchaseOrderList";
		public static final String TRANSPORT_MASTER = "GetAllTransport";
		public static final String CUSTOMER_MASTER = "GetAllCustomer";
		public static final String CUSTOMER_GROUP_MASTER = "GetAllCustomerGroup";
		public static final String SUPPLIER_MASTER = "GetAllSupplier";
		public static final String SUPPLIER_GROUP_MASTER = "GetAllSupplierGroup";
		/**
		 * Item-level approval uses its own segment. It sits apart from APPROVE_ORDER, REJECT_ORDER
		 * and APPROVE_REJECT_ALL_ORDER below, so the four approval actions map to four distinct
		 * strings.
		 */
		public static final String APPROVE_PURCHASE_ORDER_ITEM = "ApprovePOItems";
		public static final String ADD_PURCHASE_ORDER = "PurchaseOrderSave";
		/**
		 * PURCHASE_ORDER_DETAILS and PENDING_PURCHASE_ORDER_DETAIL further down are different
		 * segments (Get_PO_DetailBy_ID versus GetPurchaseOrderDetailReport), though both names
		 * speak of purchase-order detail.
		 */
		public static final String PURCHASE_ORDER_DETAILS = "Get_PO_DetailBy_ID";
		/**
		 * The DASH_ constants resolve to report segments whose wording differs from the constant
		 * names; for example, DASH_GR resolves to GetSalesReturnReport. Their keys live in the
		 * Dash groups of RequestConstants and ResponseConstants.
		 */
		public static final String DASH_ORDER = "GetPurchaseOrderReport";
		public static final String DASH_SALES = "GetSalesInvoiceReport";
		public static final String DASH_GR = "GetSalesReturnReport";
		public static final String DASH_PENDING_COMMISSION = "GetCommissionInvoiceReport";
		public static final String DASH_PAYMENT = "ReceiptPaymentRegister";
		/**
		 * Approval and rejection of a whole order use two separate segments here.
		 * APPROVE_REJECT_ALL_ORDER below is a single segment for both directions, and its request
		 * group carries both ApproveStatus and Is_Approve.
		 */
		public static final String APPROVE_ORDER = "ApprovePurchaseOrder";
		public static final String REJECT_ORDER = "DisApprovePurchaseOrder";
		public static final String UPDATE_TOKEN = "UpdateDeviceToken";
		public static final String NOTIFICATION_LIST = "NotificationList";
		public static final String READ_NOTIFICATION = "ReadNotification";
		public static final String APPROVE_REJECT_ALL_ORDER = "ApproveDisApproveAllOrder";
		/**
		 * The two print segments take differently shaped requests. PaymentPDF carries ids for
		 * receipt, customer, supplier and location, while CommissionPDF carries a
		 * FromVoucherNo–ToVoucherNo range besides a single VoucherNo.
		 */
		public static final String PAYMENT_PDF = "PrintPaymentVoucher";
		public static final String COMMISSION_PDF = "PrintCommissionInvoice";
		public static final String CLEAR_PENDING_ORDER_MULTIPLE = "MultipleClearPendingOrder";
		public static final String SAVE_FEEDBACK = "SaveFeedBack";
		public static final String LOGOUT = "Logout";
		public static final String SEARCH = "GlobalSearch";
		public static final String UNDER_USER_LIST = "GetUnderUserList";
		public static final String PENDING_PURCHASE_ORDER_DETAIL = "GetPurchaseOrderDetailReport";
		public static final String REPORT_TYPE_LIST = "GetReportModules";
		public static final String REPORT_SUB_TYPE_LIST = "GetReports";
		/**
		 * Sits next to FORGOT_PASSWORD as its own segment; the matching groups are
		 * RequestConstants.OTP, which holds a database name and a mobile number, and
		 * ResponseConstants.OTP.
		 */
		public static final String OTP = "OTP_ForgotPassword";
		/**
		 * Location requests use two segments. The request group for reading carries both UserId
		 * and Logged_In_User_Id, and the update group carries coordinates plus RequestUserId.
		 */
		public static final String REQUEST_USER_LOCATION = "GetUserLocationNotification";
		public static final String UPDATE_USER_LOCATION = "UpdateUserLocation";
	}

	/**
	 * Key strings for outgoing calls, one nested group per operation. This is an inner class, not
	 * a static nested one. Its constant String fields still compile because compile-time constants
	 * are allowed there, and they are reached as WebService.RequestConstants.Login.USERNAME
	 * without any instance. On Java versions before 16, adding a non-constant static member (such
	 * as a static method or a computed static field) to one of these inner classes fails to
	 * compile.
	 */
	public class RequestConstants {

		/**
		 * Groups never share constants. Year_DbName and Token are declared again in almost every
		 * group, so renaming either string means editing each group that declares it.
		 */
		public class Login {
			public static final String DB_NAME = "Year_DbName";
			/**
			 * Source is sent only from this group; no other request group declares it.
			 */
			public static final String SOURCE = "Source";
			public static final String USERNAME = "UserName";
			public static final String PASSWORD = "Password";
		}

		/**
		 * Logout carries only a user id and a token. Like ChangePassword and UnderUsersAndCompany,
		 * it has no Year_DbName key, and the Item group likewise omits it.
		 */
		public class Logout {
			public static final String USER_ID = "UserId";
			public static final String TOKEN = "Token";
		}

		/**
		 * The id keys here use joined capitals (CompanyID, LocationID, YearID, BookCode).
		 * AddPurchaseOrder.Master spells the same ideas with underscores (Company_ID, Location_ID,
		 * Year_ID, Book_Code), so the two groups are not interchangeable.
		 */
		public class AddFeedback {
			public static final String DB_NAME = "Year_DbName";
			public static final String LOCATION_ID = "LocationID";
			public static final String COMPANY_ID = "CompanyID";
			public static final String ORDER_NO = "OrderNo";
			/**
			 * The feedback keys are CustomerFeedBack and AdminFeedBack here, while
			 * ResponseConstants.PurchaseOrderList.List reads Customer_Feed_Back and
			 * Admin_Feed_Back. A value read back is therefore sent under a different key.
			 */
			public static final String CUSTOMER_FEEDBACK = "CustomerFeedBack";
			public static final String ADMIN_FEEDBACK = "AdminFeedBack";
			public static final String YEAR_ID = "YearID";
			public static final String BOOK_CODE = "BookCode";
			public static final String TOKEN = "Token";
		}

		/**
		 * Holds old and new password keys but no database name. ForgotPassword below holds a
		 * database name and a mobile number instead of a token and user id.
		 */
		public class ChangePassword {
			public static final String TOKEN = "Token";
			public static final String USER_ID = "UserId";
			public static final String NEW_PASSWORD = "NewPassword";
			public static final String OLD_PASSWORD = "OldPassword";
		}

		public class ForgotPassword {
			public static final String DB_NAME = "Year_DbName";
			public static final String MOBILE_NO = "MobileNo";
			public static final String NEW_PASSWORD = "NewPassword";
		}

		public class OTP {
			public static final String DB_NAME = "Year_DbName";
			public static final String MOBILE_NO = "MobileNo";
		}

		/**
		 * TOKEN (Token) and DEVICE_TOKEN (DeviceId) are distinct keys. The constant called
		 * DEVICE_TOKEN resolves to DeviceId, so search by value when matching traffic.
		 */
		public class UpdateDeviceToken {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String USER_ID = "UserId";
			public static final String DEVICE_TOKEN = "DeviceId";
		}

		public class ContactUs {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
		}

		/**
		 * Constants here and in several later groups are listed alphabetically, and declaration
		 * order has no effect. BILLING_COMPANY_ID uses underscores while COMPANY_ID in the same
		 * group does not, so the two keys differ in style as well as meaning.
		 */
		public class CommissionPDF {
			public static final String BILLING_COMPANY_ID = "Billing_Company_ID";
			public static final String BOOK_CODE = "BookCode";
			public static final String COMPANY_ID = "CompanyID";
			public static final String DB_NAME = "Year_DbName";
			public static final String FROM_VOUCHER_NO = "FromVoucherNo";
			public static final String TOKEN = "Token";
			public static final String TO_VOUCHER_NO = "ToVoucherNo";
			public static final String VOUCHER_NO = "VoucherNo";
		}

		/**
		 * COMM_COMPANY_ID here is Comm_Company_ID. ResponseConstants.DashPayment.List reads
		 * Comm_Company_Id, which differs only in the case of the last two letters. Copying one
		 * constant where the other is meant changes the key.
		 */
		public class PaymentPDF {
			public static final String BOOK_CODE = "BookCode";
			public static final String COMM_COMPANY_ID = "Comm_Company_ID";
			public static final String COMPANY_ID = "CompanyID";
			public static final String CUSTOMER_ID = "Customer_ID";
			public static final String DB_NAME = "Year_DbName";
			public static final String LOCATION_ID = "LocationID";
			public static final String RECEIPT_PAYMENT_ID = "ReceiptPaymentID";
			public static final String SUPPLIER_ID = "Supplier_ID";
			public static final String TOKEN = "Token";
			/**
			 * TYPE is also a key of DashPayment and of the dashboard data rows in
			 * ResponseConstants; the values it may take are not fixed here.
			 */
			public static final String TYPE = "Type";
			public static final String VOUCHER_NO = "VoucherNo";
		}

		/**
		 * Carries only a token and a user id, with no database name.
		 */
		public class UnderUsersAndCompany {
			public static final String TOKEN = "Token";
			public static final String USER_ID = "UserId";
		}

		/**
		 * The constant named SEARCH resolves to SName here, while Item.SEARCH and Search.SEARCH
		 * resolve to Search. Brokers, Transport and GroupMaster name the same SName key SNAME.
		 */
		public class ItemType {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String SEARCH = "SName";
		}

		/**
		 * Users, CustomerDashboard and GroupMaster all carry Ledger_Group_ID alongside Year_DbName
		 * and Token.
		 */
		public class Users {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
		}

		public class CustomerDashboard {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
		}

		/**
		 * Mixes casing styles within one group: UserId and CompanyID are joined, while
		 * Account_Type_ID, Ledger_Group_ID and Managed_By_Id use underscores, the last ending in a
		 * lower-case d. Each string must be kept exactly as it is.
		 */
		public class Dashboard {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String USER_ID = "UserId";
			public static final String ACCOUNT_TYPE_ID = "Account_Type_ID";
			public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
			public static final String MANAGED_BY_ID = "Managed_By_Id";
			/**
			 * The date range keys here are DateFrom/DateTo. Other groups use prefixed ranges such
			 * as EntryDateFrom, InvoiceDateFrom and OrderDateFrom, so the unprefixed pair is
			 * specific to the groups that declare it.
			 */
			public static final String DATE_FROM = "DateFrom";
			public static final String DATE_TO = "DateTo";
			public static final String COMPANY_ID = "CompanyID";
		}

		public class Brokers {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String SNAME = "SName";
		}

		/**
		 * The only search-style group without Year_DbName. Its filter key is Ledger_Group_ID and
		 * its text key is Search.
		 */
		public class Item {
			public static final String TOKEN = "Token";
			public static final String SEARCH = "Search";
			public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
		}

		public class Transport {
			public static final String DB_NAME = "Year_DbName";
			public static final String SNAME = "SName";
			public static final String TOKEN = "Token";
		}

		/**
		 * The request key is ID in capitals, while ResponseConstants.Notification.List reads the
		 * row id as Id. Reusing the response constant here would change the key.
		 */
		public class ReadNotification {
			public static final String DB_NAME = "Year_DbName";
			public static final String ID = "ID";
			public static final String TOKEN = "Token";
		}

		/**
		 * Notification lists are addressed by both Ledger_ID and UserId.
		 */
		public class Notification {
			public static final String DB_NAME = "Year_DbName";
			public static final String LEDGER_ID = "Ledger_ID";
			public static final String TOKEN = "Token";
			public static final String USER_ID = "UserId";
		}

		/**
		 * Search.SEARCH resolves to Search, the same string as Item.SEARCH but not
		 * ItemType.SEARCH.
		 */
		public class Search {
			public static final String DB_NAME = "Year_DbName";
			public static final String SEARCH = "Search";
			public static final String TOKEN = "Token";
		}

		/**
		 * Keys for a purchase-order save, split into two top-level parts named PurchaseOrderMaster
		 * and PurchaseOrderDetail. The nested Master and ItemDetail groups hold the keys used
		 * inside each part.
		 */
		public class AddPurchaseOrder {
			public static final String PURCHASE_ORDER_MASTER = "PurchaseOrderMaster";
			public static final String PURCHASE_ORDER_DETAIL = "PurchaseOrderDetail";

			/**
			 * Uses underscore style throughout. The database key is named YEAR_DBNAME but has the
			 * same Year_DbName value as every DB_NAME constant. Identity travels as App_Token and
			 * App_User_Id rather than Token and UserId, matching the keys of the same name in
			 * ResponseConstants.User.List.
			 */
			public class Master {
				public static final String COMPANY_ID = "Company_ID";
				public static final String ORDERNO = "OrderNo";
				/**
				 * Balance and total keys mirror the Balance_ and Total_ keys of
				 * ResponseConstants.PurchaseOrderList.List, with identical strings.
				 */
				public static final String BALANCE_MTS = "Balance_Mts";
				public static final String BALANCE_PCS = "Balance_Pcs";
				public static final String BALANCE_AMOUNT = "Balance_Amount";
				public static final String CODE = "Code";
				public static final String MODE = "Mode";
				public static final String ADMIN_USER_ID = "Admin_User_ID";
				public static final String CUSTOMER_GROUP_ID = "Customer_Group_ID";
				public static final String CUSTOMER_OFFERNO = "Customer_OfferNo";
				public static final String DHARA_DAYS = "Dhara_Days";
				public static final String DHARA_PER = "Dhara_Per";
				public static final String CONFIRM_DATE = "Confirm_Date";
				public static final String DUE_DAYS = "Due_Days";
				public static final String GROSS_AMOUNT = "GrossAmount";
				public static final String ISDETAIL = "IsDetail";
				public static final String IS_APPROVE = "Is_Approve";
				public static final String LOCATION_ID = "Location_ID";
				public static final String RECORD_ID = "Record_ID";
				/**
				 * The constant NARRATION resolves to Order_Narration, the same value as
				 * ORDER_NARRATION in ResponseConstants.PurchaseOrderList.List.
				 */
				public static final String NARRATION = "Order_Narration";
				public static final String ORDER_DATE = "OrderDate";
				public static final String ORDER_GIVEN_BY = "Order_Given_By";
				public static final String ORDER_GIVEN_TO = "Order_Given_To";
				public static final String PARCEL = "Parcel";
				public static final String PURCHASER_ID = "Purchaser_ID";
				public static final String APP_TOKEN = "App_Token";
				public static final String APP_USER_ID = "App_User_Id";
				public static final String SUPPLIER_GROUP_ID = "Supplier_Group_ID";
				public static final String BOOK_CODE = "Book_Code";
				public static final String TOTAL_AMOUNT = "Total_Amount";
				public static final String TOTAL_MTS = "Total_Mts";
				public static final String TOTAL_PCS = "Total_Pcs";
				public static final String TRANSPORT_ID = "Transport_ID";
				public static final String YEAR_ID = "Year_ID";
				public static final String ORDER_SOURCE = "Order_Source";
				/**
				 * Same value as every DB_NAME constant; only the constant name differs.
				 */
				public static final String YEAR_DBNAME = "Year_DbName";
			}

			/**
			 * Repeats BOOK_CODE, COMPANY_ID, LOCATION_ID and YEAR_ID from Master with identical
			 * values, so each detail carries those keys itself. VOUCHERNO is the only joined-style
			 * key in this group.
			 */
			public class ItemDetail {
				public static final String AMOUNT = "Amount";
				public static final String AMOUNT_AFTER_RD = "Amount_After_RD";
				public static final String BOOK_CODE = "Book_Code";
				public static final String COMPANY_ID = "Company_ID";
				/**
				 * Cut, Fold, Fold_Amt, RD_Rate, RD_Amount and Amount_After_RD match the same-named
				 * keys in ResponseConstants.Item.List and PurchaseOrderDetail.Data character for
				 * character.
				 */
				public static final String CUT = "Cut";
				public static final String FOLD = "Fold";
				public static final String FOLD_AMT = "Fold_Amt";
				public static final String ITEM_ID = "Item_ID";
				public static final String ITEM_NAME = "Item_Name";
				public static final String ITEM_TYPE_ID = "Item_Type_ID";
				public static final String LOCATION_ID = "Location_ID";
				public static final String MTS = "Mts";
				public static final String NO_OF_BALE = "No_Of_Bale";
				public static final String PACKING_ID = "Packing_ID";
				public static final String PCS = "Pcs";
				public static final String QUALITY = "Quality";
				public static final String RATE = "Rate";
				public static final String RD_AMOUNT = "RD_Amount";
				public static final String RD_RATE = "RD_Rate";
				public static final String SSN_CODE = "SSN_Code";
				/**
				 * PO_Detail_ID is also the value of ApproveRejectOrder.ITEM_ID and of the
				 * PO_DETAIL_ID response keys, so one string carries the detail id in both
				 * directions.
				 */
				public static final String PO_DETAIL_ID = "PO_Detail_ID";
				public static final String UNIT_TYPE = "Unit_Type";
				public static final String VOUCHERNO = "VoucherNo";
				public static final String YEAR_ID = "Year_ID";
			}

		}

		/**
		 * Combines the SName search key with a Ledger_Group_ID filter; constant names here match
		 * Brokers and Transport.
		 */
		public class GroupMaster {
			public static final String SNAME = "SName";
			public static final String TOKEN = "Token";
			public static final String DB_NAME = "Year_DbName";
			public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
		}

		/**
		 * The widest request group: filter keys for parties, groups, items, places, date ranges,
		 * due-day ranges and outstanding status. Several constants here hold the same value as in
		 * other groups, though none is shared by reference.
		 */
		public class PrintReport {
			public static final String MANAGED_BY_ID = "Managed_By_Id";
			public static final String BROKER_ID = "BrokerID";
			public static final String CUSTOMER_ID = "Customer_ID";
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String CUSTOMER_GROUP_ID = "CustomerGroupID";
			public static final String COMPANY_ID = "CompanyID";
			public static final String SUPPLIER_ID = "Supplier_ID";
			public static final String ACCOUNT_TYPE_ID = "Account_Type_ID";
			public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
			public static final String FROM_LEDGER_ID = "From_Ledger_Id";
			public static final String TO_LEDGER_ID = "To_Ledger_Id";
			public static final String GROUP_BY = "GroupBy";
			public static final String TRANSPORT_ID = "TransportID";
			public static final String IS_OUTSTANDING = "IsOutStanding";
			public static final String INVOICE_DATE_FROM = "InvoiceDateFrom";
			public static final String INVOICE_DATE_TO = "InvoiceDateTo";
			public static final String FROM_DUE_DAYS = "FromDueDays";
			public static final String TO_DUE_DAYS = "ToDueDays";
			public static final String DATE_FROM = "DateFrom";
			public static final String DATE_TO = "DateTo";
			public static final String ITEM_TYPE_ID = "ItemTypeId";
			/**
			 * ITEM_ID is ItemID and ITEM_ID_SMALL is ItemId, two distinct keys that differ only in
			 * the case of the final letter. PendingOrder.ITEM_ID has the ItemId value.
			 */
			public static final String ITEM_ID = "ItemID";
			public static final String ITEM_ID_SMALL = "ItemId";
			public static final String YEAR_ID = "YearID";
			public static final String CITY_ID = "CityId";
			public static final String BOOK_CODE = "BookCode";
			public static final String ORDER_DATE_FROM = "OrderDateFrom";
			public static final String ORDER_DATE_TO = "OrderDateTo";
			public static final String ENTRY_DATE_FROM = "EntryDateFrom";
			public static final String ENTRY_DATE_TO = "EntryDateTo";
			public static final String LOCATION_ID = "LocationID";
			public static final String FILTER_STRING = "FilterString";
			/**
			 * The constant ORDER_NO resolves to VoucherNo here, as in PurchaseOrderDetail. In
			 * PurchaseOrderList, PendingOrder and ApproveRejectAllOrder it resolves to OrderNo.
			 */
			public static final String ORDER_NO = "VoucherNo";
			/**
			 * Sent as TAN_No, while ResponseConstants.Company.List reads Tan_No, so the request
			 * and response spellings differ in case.
			 */
			public static final String TAN_NO = "TAN_No";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
		}

		/**
		 * Carries StartIndex and EndIndex for paging together with approval, outstanding and group
		 * filters. Nothing here constrains the index values, so any range rules live where they
		 * are filled in.
		 */
		public class PurchaseOrderList {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String START_INDEX = "StartIndex";
			public static final String END_INDEX = "EndIndex";
			public static final String IS_OUTSTANDING = "IsOutStanding";
			public static final String APPROVE_STATUS = "ApproveStatus";
			public static final String COMPANY_ID = "CompanyID";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
			public static final String BOOK_CODE = "BookCode";
			public static final String ORDER_NO = "OrderNo";
			public static final String YEAR_ID = "YearID";
			public static final String CUSTOMER_GROUP_ID = "CustomerGroupID";
		}

		/**
		 * The order number goes out under VoucherNo. The rows of
		 * ResponseConstants.PurchaseOrderDetail.Data carry both Order_No and VoucherNo.
		 */
		public class PurchaseOrderDetail {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String COMPANY_ID = "CompanyID";
			public static final String BOOK_CODE = "BookCode";
			public static final String ORDER_NO = "VoucherNo";
			public static final String LOCATION_ID = "LocationID";
		}

		/**
		 * Request keys ReportType and SubType have no underscore.
		 * ResponseConstants.ReportTypeList.Data reads Report_Type and Report_SubType, so values
		 * move between differently spelled keys.
		 */
		public class ReportSubTypeList {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String REPORT_TYPE = "ReportType";
			public static final String SUB_TYPE = "SubType";
		}

		/**
		 * The constant ITEM_ID resolves to PO_Detail_ID, the detail-row id, and not to any Item_ID
		 * key.
		 */
		public class ApproveRejectOrder {
			public static final String ITEM_ID = "PO_Detail_ID";
			public static final String VOUCHER_NO = "VoucherNo";
			public static final String LOCATION_ID = "LocationID";
			public static final String COMPANY_ID = "CompanyID";
			public static final String BOOK_CODE = "BookCode";
			public static final String TOKEN = "Token";
			public static final String DB_NAME = "Year_DbName";
		}

		/**
		 * BILL_NO is BillNo, the same string as
		 * ResponseConstants.DashPendingCommission.List.BILL_NO. Its party keys are limited to the
		 * supplier side: Supplier_ID and SupplierGroupID.
		 */
		public class DashPendingCommission {
			public static final String BILL_NO = "BillNo";
			public static final String BOOK_CODE = "BookCode";
			public static final String COMPANY_ID = "CompanyID";
			public static final String DB_NAME = "Year_DbName";
			public static final String INVOICE_DATE_FROM = "InvoiceDateFrom";
			public static final String INVOICE_DATE_TO = "InvoiceDateTo";
			public static final String IS_OUTSTANDING = "IsOutStanding";
			public static final String MANAGED_BY_ID = "Managed_By_Id";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
			public static final String SUPPLIER_ID = "Supplier_ID";
			public static final String TOKEN = "Token";
		}

		/**
		 * Declares both entry-date and invoice-date ranges, so two independent From/To pairs exist
		 * here.
		 */
		public class DashOrder {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String ENTRY_DATE_FROM = "EntryDateFrom";
			public static final String ENTRY_DATE_TO = "EntryDateTo";
			public static final String INVOICE_DATE_FROM = "InvoiceDateFrom";
			public static final String INVOICE_DATE_TO = "InvoiceDateTo";
			public static final String COMPANY_ID = "CompanyID";
			public static final String BOOK_CODE = "BookCode";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
			public static final String CUSTOMER_GROUP_ID = "CustomerGroupID";
			public static final String SUPPLIER_ID = "Supplier_ID";
			public static final String CUSTOMER_ID = "Customer_ID";
			public static final String CITY_ID = "CityId";
			public static final String TRANSPORT_ID = "TransportID";
			public static final String BROKER_ID = "BrokerID";
			public static final String MANAGED_BY_ID = "Managed_By_Id";
			public static final String YEAR_ID = "YearID";
		}

		/**
		 * Declares an entry-date range and the unprefixed DateFrom/DateTo pair. Unlike DashOrder
		 * and DashSales, it has no CityId or BrokerID keys.
		 */
		public class DashGR {
			public static final String BOOK_CODE = "BookCode";
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String ENTRY_DATE_FROM = "EntryDateFrom";
			public static final String ENTRY_DATE_TO = "EntryDateTo";
			public static final String DATE_FROM = "DateFrom";
			public static final String DATE_TO = "DateTo";
			public static final String COMPANY_ID = "CompanyID";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
			public static final String CUSTOMER_GROUP_ID = "CustomerGroupID";
			public static final String SUPPLIER_ID = "Supplier_ID";
			public static final String CUSTOMER_ID = "Customer_ID";
			public static final String TRANSPORT_ID = "TransportID";
			public static final String MANAGED_BY_ID = "Managed_By_Id";
			public static final String YEAR_ID = "YearID";
		}

		/**
		 * Holds the same keys as DashOrder, in a different order. Declaration order does not
		 * matter; the strings must match.
		 */
		public class DashSales {
			public static final String COMPANY_ID = "CompanyID";
			public static final String BOOK_CODE = "BookCode";
			public static final String INVOICE_DATE_FROM = "InvoiceDateFrom";
			public static final String INVOICE_DATE_TO = "InvoiceDateTo";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
			public static final String CUSTOMER_GROUP_ID = "CustomerGroupID";
			public static final String SUPPLIER_ID = "Supplier_ID";
			public static final String CUSTOMER_ID = "Customer_ID";
			public static final String CITY_ID = "CityId";
			public static final String TRANSPORT_ID = "TransportID";
			public static final String BROKER_ID = "BrokerID";
			public static final String MANAGED_BY_ID = "Managed_By_Id";
			public static final String YEAR_ID = "YearID";
			public static final String TOKEN = "Token";
			public static final String DB_NAME = "Year_DbName";
			public static final String ENTRY_DATE_FROM = "EntryDateFrom";
			public static final String ENTRY_DATE_TO = "EntryDateTo";
		}

		/**
		 * Carries a Type key, StartIndex/EndIndex paging and a FromVoucherNo–ToVoucherNo range on
		 * top of the date and party filters.
		 */
		public class DashPayment {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String DATE_FROM = "DateFrom";
			public static final String DATE_TO = "DateTo";
			public static final String COMPANY_ID = "CompanyID";
			public static final String BOOK_CODE = "BookCode";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
			public static final String CUSTOMER_GROUP_ID = "CustomerGroupID";
			public static final String SUPPLIER_ID = "Supplier_ID";
			public static final String CUSTOMER_ID = "Customer_ID";
			public static final String MANAGED_BY_ID = "Managed_By_Id";
			public static final String YEAR_ID = "YearID";
			public static final String TYPE = "Type";
			public static final String START_INDEX = "StartIndex";
			public static final String END_INDEX = "EndIndex";
			public static final String FROM_VOUCHER_NO = "FromVoucherNo";
			public static final String TO_VOUCHER_NO = "ToVoucherNo";
		}

		/**
		 * Holds both ApproveStatus and Is_Approve, so one request can carry a filter state and a
		 * target state under separate keys.
		 */
		public class ApproveRejectAllOrder {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String BOOK_CODE = "BookCode";
			public static final String ORDER_NO = "OrderNo";
			public static final String APPROVE_STATUS = "ApproveStatus";
			public static final String COMPANY_ID = "CompanyID";
			public static final String IS_APPROVE = "Is_Approve";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
			public static final String CUSTOMER_GROUP_ID = "CustomerGroupID";
			public static final String YEAR_ID = "YearID";
		}

		/**
		 * ITEM_ID here is ItemId and ITEM_TYPE_ID is ItemTypeId, matching
		 * PrintReport.ITEM_ID_SMALL and PrintReport.ITEM_TYPE_ID rather than PrintReport.ITEM_ID.
		 */
		public class PendingOrder {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String ORDER_DATE_FROM = "OrderDateFrom";
			public static final String ORDER_DATE_TO = "OrderDateTo";
			public static final String MANAGED_BY_ID = "Managed_By_Id";
			public static final String ENTRY_DATE_FROM = "EntryDateFrom";
			public static final String ENTRY_DATE_TO = "EntryDateTo";
			public static final String COMPANY_ID = "CompanyID";
			public static final String BOOK_CODE = "BookCode";
			public static final String SUPPLIER_GROUP_ID = "SupplierGroupID";
			public static final String CUSTOMER_GROUP_ID = "CustomerGroupID";
			public static final String IS_OUTSTANDING = "IsOutStanding";
			public static final String ORDER_NO = "OrderNo";
			public static final String ITEM_ID = "ItemId";
			public static final String ITEM_TYPE_ID = "ItemTypeId";
			public static final String QUALITY = "Quality";
		}

		public class ReportTypeList {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
		}

		/**
		 * Has two user keys: UserId and Logged_In_User_Id.
		 */
		public class RequestLocation {
			public static final String USER_ID = "UserId";
			public static final String TOKEN = "Token";
			public static final String DB_NAME = "Year_DbName";
			public static final String LOGGED_IN_USER_ID = "Logged_In_User_Id";
		}

		/**
		 * LATITUDE and LONGITUDE are lower-case latitude and longitude here.
		 * ResponseConstants.Login.User reads Latitude and Longitude with capitals, so the
		 * constants cannot be swapped.
		 */
		public class UpdateLocation {
			public static final String DB_NAME = "Year_DbName";
			public static final String TOKEN = "Token";
			public static final String LATITUDE = "latitude";
			public static final String LONGITUDE = "longitude";
			public static final String USER_ID = "UserId";
			public static final String REQUEST_USER_ID = "RequestUserId";
		}
	}

	/**
	 * Key strings to look up in replies, one nested group per operation. Most groups repeat
	 * Status, Message and Data and then nest a row group. Many of those row groups are named List.
	 * Inside an enclosing group, the simple name List refers to the nested class and hides
	 * java.util.List. Importing both into one file also clashes, so refer to one of them by its
	 * full name.
	 */
	public class ResponseConstants {

		/**
		 * Besides Status, Message and Data, the login reply has an OtherList key. The User group
		 * beneath holds the user record keys.
		 */
		public class Login {
			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String DATA = "Data";
			public static final String OTHER_LIST = "OtherList";

			public class User {
				public static final String USER_ID = "User_Id";
				public static final String USERNAME = "User_Name";
				public static final String USER_DISPLAY_NAME = "User_Display_Name";
				public static final String ALLOW_LOGIN = "Allow_Login";
				public static final String PASSWORD = "Password";
				public static final String PHONE = "Phone";
				public static final String MOBILE = "Mobile";
				public static final String EMAIL = "Email";
				public static final String EMAIL_PASS = "EmailPass";
				public static final String ADDRESS = "Address";
				public static final String CITY_ID = "City_ID";
				public static final String LOCATION_ID = "Location_ID";
				public static final String RECORD_ID = "Record_ID";
				public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
				public static final String DESIGNATION_ID = "Designation_Id";
				/**
				 * Account_Type_Id here differs in the case of the final letter from
				 * Account_Type_ID in User.List and in the request groups.
				 */
				public static final String ACCOUNT_TYPE_ID = "Account_Type_Id";
				public static final String ISACTIVE = "IsActive";
				public static final String DESIGNATION_NAME = "Designation_Name";
				public static final String LEDGER_GROUP_NAME = "Ledger_Group_Name";
				public static final String LEDGER_URL = "Ledger_URL";
				public static final String LEDGER_GROUP_URL = "Ledger_Group_URL";
				public static final String LONGITUDE = "Longitude";
				public static final String LATITUDE = "Latitude";
				public static final String FIRM_NAME = "App_Firm_Name";
				public static final String CITY_NAME = "City_Name";
				public static final String CODE = "Code";
				public static final String LOCATION_NAME = "Location_Name";
				public static final String LOGIN_START_TIME = "Login_Start_Time";
				public static final String LOGIN_END_TIME = "Login_End_Time";
				/**
				 * The user record carries its own Token key, the same string used as the TOKEN key
				 * in most request groups.
				 */
				public static final String TOKEN = "Token";
				public static final String ADMIN_USER_ID = "Admin_User_ID";
				/**
				 * Order_Company_ID appears only in this group.
				 */
				public static final String ORDER_COMPANY_ID = "Order_Company_ID";
			}
		}

		/**
		 * Total appears at two levels: as a top-level key beside Status and Data, and inside each
		 * DashboardData row with Type and Show.
		 */
		public class Dashboard {
			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String TOTAL = "Total";
			public static final String DATA = "Data";

			public class DashboardData {
				public static final String TYPE = "Type";
				public static final String TOTAL = "Total";
				public static final String SHOW = "Show";
			}
		}

		/**
		 * Data here is a single flat group of totals keyed by name, not a row group named List.
		 */
		public class CustomerDashboard {
			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String TOTAL = "Total";
			public static final String DATA = "Data";

			public class Data {
				public static final String ALL_GR = "All_Gr";
				public static final String ALL_SALES = "All_Sales";
				public static final String ALL_PAYMENT = "All_Payment";
				public static final String TODAY_GR = "Today_Gr";
				public static final String TOTAL_OUTSTANDING = "Tot_Outstanding";
				public static final String TODAY_SALES = "Today_Sales";
				public static final String AVG_PAYS_DAYS = "Avg_Pays_Days";
				public static final String TODAY_PAYMENT = "Today_Payment";
				public static final String TOTAL_OVERDUE = "Tot_OverDue_60";
			}
		}

		/**
		 * SearchData rows carry Ledger_ID and Ledger_Group_ID. City_Name is exposed under the
		 * constant CITY.
		 */
		public class Search {
			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String DATA = "Data";

			public class SearchData {
				public static final String LEDGER_ID = "Ledger_ID";
				public static final String LEDGER_NAME = "Ledger_Name";
				public static final String ADDRESS = "Address";
				public static final String CITY = "City_Name";
				public static final String ACCOUNT_TYPE = "Account_Type";
				public static final String GROUP_NAME = "Group_Name";
				public static final String MARKET_NAME = "Market_Name";
				public static final String MOBILE = "Mobile";
				public static final String EMAIL = "Email";
				public static final String GSTIN_NO = "GSTIN_No";
				public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
				public static final String PINCODE = "PinCode";
				public static final String BILLING_COMPANY = "Billing_Company";
			}
		}

		/**
		 * For replies that carry only Status and Message, plus a VoucherNo key under the constant
		 * VOUCHER.
		 */
		public class CommonResponse {
			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String VOUCHER = "VoucherNo";
		}

		public class Company {
			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String DATA = "Data";

			/**
			 * The company row group; the rows nest no further groups.
			 */
			public class List {
				public static final String COMPANY_ID = "Company_ID";
				public static final String COMPANY_NAME = "Company_Name";
				public static final String ALIAS = "Alias";
				public static final String PAN_NO = "Pan_No";
				public static final String IS_ACTIVE = "IsActive";
				public static final String RECORD_ID = "Record_ID";
				public static final String VAT_NO = "Vat_No";
				public static final String ST_NO = "ST_No";
				public static final String TIN_NO = "Tin_No";
				public static final String PF_NO = "PF_No";
				public static final String ADDRESS1 = "Address1";
				public static final String ADDRESS2 = "Address2";
				public static final String CITY_ID = "City_ID";
				public static final String COUNTRY_NAME = "Country_Name";
				public static final String STATE_NAME = "State_Name";
				public static final String CITY_NAME = "City_Name";
				public static final String STATE_ID = "State_ID";
				public static final String PHONE1 = "Phone1";
				public static final String PHONE2 = "Phone2";
				public static final String MOBILE = "Mobile";
				public static final String FAX = "Fax";
				public static final String EMAIL = "Email";
				public static final String POSTAL_CODE = "PostalCode";
				public static final String CST_NO = "CST_No";
				public static final String COMPANY_TYPE = "Company_Type";
				/**
				 * Read as Tan_No, while RequestConstants.PrintReport sends TAN_No.
				 */
				public static final String TAN_NO = "Tan_No";
				public static final String COLLECTORATE = "Collectorate";
				public static final String LOGO = "Logo";
				public static final String WARD_NO = "Ward_No";
			}
		}

		/**
		 * Row keys overlap User.List in value but omit its Account_Type_ID, Year_DbName and App_
		 * keys; both groups carry Under_User_Ids.
		 */
		public class UnderUser {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			public class List {

				public static final String ADDRESS = "Address";
				public static final String ALLOW_LOGIN = "Allow_Login";
				public static final String CITY_ID = "City_ID";
				public static final String DESIGNATION_ID = "Designation_Id";
				public static final String EMAIL = "Email";
				public static final String EMAIL_PASS = "EmailPass";
				public static final String IS_ACTIVE = "IsActive";
				public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
				public static final String LOCATION_ID = "Location_ID";
				public static final String LOGIN_END_TIME = "Login_End_Time";
				public static final String LOGIN_START_TIME = "Login_Start_Time";
				public static final String MOBILE = "Mobile";
				public static final String PASSWORD = "Password";
				public static final String PHONE = "Phone";
				public static final String RECORD_ID = "Record_ID";
				public static final String UNDER_USER_IDS = "Under_User_Ids";
				public static final String USER_DISPLAY_NAME = "User_Display_Name";
				public static final String USER_ID = "User_Id";
				public static final String USER_NAME = "User_Name";
			}
		}

		/**
		 * Item rows carry both Cut and Item_Cut, and both Rate and Pur_Rate, as distinct keys. Tax
		 * rates use the _Rate suffix, unlike the IGST/CGST/SGST keys in PurchaseOrderDetail.Data
		 * and the I_Gst_Per style in DashPendingCommission.List.
		 */
		public class Item {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			public class List {

				public static final String AMOUNT = "Amount";
				public static final String CGST_RATE = "CGST_Rate";
				public static final String CUT = "Cut";
				public static final String SGST_RATE = "SGST_Rate";
				public static final String ITEM_CUT = "Item_Cut";
				public static final String FOLD = "Fold";
				public static final String IGST_RATE = "IGST_Rate";
				public static final String FOLD_AMT = "Fold_Amt";
				public static final String ITEM_ID = "Item_ID";
				public static final String ITEM_NAME = "Item_Name";
				public static final String ITEM_TYPE = "Item_Type";
				public static final String ITEM_TYPE_ID = "Item_Type_ID";
				public static final String PACKING_ID = "Packing_ID";
				public static final String PACKING_NAME = "Packing_Name";
				public static final String QUALITY = "Quality";
				public static final String RD_AMOUNT = "RD_Amount";
				public static final String RATE = "Rate";
				public static final String RD_RATE = "RD_Rate";
				public static final String AMOUNT_AFTER_RD = "Amount_After_RD";
				public static final String MTS = "Mts";
				public static final String BALANCE_PCS = "Balance_Pcs";
				public static final String BALANCE_MTS = "Balance_Mts";
				public static final String PUR_RATE = "Pur_Rate";
				public static final String SSN_CODE = "SSN_Code";
				public static final String PO_DETAIL_ID = "PO_Detail_ID";
			}
		}

		/**
		 * The constant ID resolves to Item_Type_ID, so code reading ID gets the item-type id key.
		 */
		public class ItemType {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			public class List {

				public static final String CGST_RATE = "CGST_Rate";
				public static final String SGST_RATE = "SGST_Rate";
				public static final String IGST_RATE = "IGST_Rate";
				public static final String IS_ACTIVE = "IsActive";
				public static final String HSN = "Hsn";
				public static final String ID = "Item_Type_ID";
				public static final String ITEM_TYPE = "Item_Type";
			}
		}

		/**
		 * ID resolves to Agent_ID, and NAME keeps its string exactly as declared.
		 */
		public class Broker {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			public class List {

				public static final String COMMISSION_RATE = "Commission_Rate";
				public static final String ID = "Agent_ID";
				public static final String NAME = "Aagent_Name";
			}
		}

		/**
		 * TRANSPORT_ID here is Transport_Id, while Transport.List and PurchaseOrderList.List read
		 * Transport_ID, so the three groups are not interchangeable.
		 */
		public class CustomerGroup {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			public class List {

				public static final String TRANSPORT_ID = "Transport_Id";
				public static final String TRANSPORT_NAME = "Transport_Name";
				public static final String SHORT_NAME = "Short_Name";
				public static final String IS_ACTIVE = "IsActive";
				public static final String RECORD_ID = "Record_ID";
				public static final String ADDRESS = "Address1";
				public static final String CITY_ID = "City_ID";
				public static final String CITY_NAME = "City_Name";
				public static final String PHONE1 = "Phone1";
				public static final String PHONE2 = "Phone2";
				public static final String MOBILE = "Mobile";
				public static final String FAX = "Fax";
				public static final String LEDGER_GROUP_TYPE = "Ledger_Group_Type";
				public static final String MARKET_ID = "Market_ID";
				public static final String MARKET_NAME = "Market_Name";
				public static final String ACCOUNT_TYPE = "Account_Type";
				public static final String ACCOUNT_TYPE_ID = "Account_Type_ID";
				public static final String GROUP_NAME = "Group_Name";
				public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
			}
		}

		/**
		 * Has the same keys as CustomerGroup.List plus State_ID, State_Name and Commission_Cycle.
		 */
		public class SupplierGroup {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			public class List {

				public static final String TRANSPORT_ID = "Transport_Id";
				public static final String TRANSPORT_NAME = "Transport_Name";
				public static final String SHORT_NAME = "Short_Name";
				public static final String IS_ACTIVE = "IsActive";
				public static final String RECORD_ID = "Record_ID";
				public static final String ADDRESS = "Address1";
				public static final String CITY_ID = "City_ID";
				public static final String CITY_NAME = "City_Name";
				public static final String STATE_ID = "State_ID";
				public static final String STATE_NAME = "State_Name";
				public static final String PHONE1 = "Phone1";
				public static final String PHONE2 = "Phone2";
				public static final String MOBILE = "Mobile";
				public static final String FAX = "Fax";
				public static final String LEDGER_GROUP_TYPE = "Ledger_Group_Type";
				public static final String MARKET_ID = "Market_ID";
				public static final String MARKET_NAME = "Market_Name";
				public static final String ACCOUNT_TYPE = "Account_Type";
				public static final String ACCOUNT_TYPE_ID = "Account_Type_ID";
				public static final String GROUP_NAME = "Group_Name";
				public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
				public static final String COMMISSION_CYCLE = "Commission_Cycle";
			}
		}

		/**
		 * The user row includes Year_DbName, App_Token and App_User_Id, the same strings
		 * AddPurchaseOrder.Master sends.
		 */
		public class User {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			public class List {

				public static final String USER_ID = "User_Id";
				public static final String USERNAME = "User_Name";
				public static final String USER_DISPLAY_NAME = "User_Display_Name";
				public static final String ALLOW_LOGIN = "Allow_Login";
				public static final String PASSWORD = "Password";
				public static final String PHONE = "Phone";
				public static final String MOBILE = "Mobile";
				public static final String EMAIL = "Email";
				public static final String EMAIL_PASS = "EmailPass";
				public static final String ADDRESS = "Address";
				public static final String CITY_ID = "City_ID";
				public static final String LOCATION_ID = "Location_ID";
				public static final String RECORD_ID = "Record_ID";
				public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
				public static final String DESIGNATION_ID = "Designation_Id";
				public static final String ACCOUNT_TYPE_ID = "Account_Type_ID";
				public static final String IS_ACTIVE = "IsActive";
				public static final String LOGIN_START_TIME = "Login_Start_Time";
				public static final String LOGIN_END_TIME = "Login_End_Time";
				public static final String UNDER_USER_IDS = "Under_User_Ids";
				public static final String DB_NAME = "Year_DbName";
				public static final String APP_TOKEN = "App_Token";
				public static final String APP_USER_ID = "App_User_Id";
			}
		}

		public class GroupMaster {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			/**
			 * A short row: group name, active flag, city, ledger group id and an address read from
			 * Address1.
			 */
			public class List {

				public static final String GROUP_NAME = "Group_Name";
				public static final String IS_ACTIVE = "IsActive";
				public static final String CITY = "City_Name";
				public static final String LEDGER_GROUP_ID = "Ledger_Group_ID";
				public static final String ADDRESS = "Address1";
			}
		}

		public class Master {

			public static final String DATA = "Data";

			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			/**
			 * ADDRESS resolves to Office_Address here, while the group rows read Address1 and the
			 * user rows read Address.
			 */
			public class List {

				public static final String NAME = "Ledger_Name";
				public static final String LEDGER_ID = "Ledger_ID";
				public static final String ADDRESS = "Office_Address";
				public static final String CITY = "City_Name";

			}
		}

		public class Transport {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			/**
			 * Transport rows use Transport_ID, with a capital D.
			 */
			public class List {

				public static final String TRANSPORT_ID = "Transport_ID";
				public static final String TRANSPORT_NAME = "Transport_Name";
				public static final String IS_ACTIVE = "IsActive";
				public static final String MOBILE = "Mobile";
				public static final String PHONE = "Phone";
				public static final String EMAIL = "Email";
			}
		}

		/**
		 * The order list rows carry order header keys that mostly match AddPurchaseOrder.Master,
		 * plus display names, attachment and invoice counts, and Is_Allow_Approval.
		 */
		public class PurchaseOrderList {

			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String DATA = "Data";

			public class List {

				public static final String LOCATION_ID = "Location_ID";
				public static final String COMPANY_ID = "Company_ID";
				public static final String CONFIRM_DATE = "Confirm_Date";
				public static final String BOOK_CODE = "Book_Code";
				public static final String BOOK_NAME = "Book_Name";
				public static final String PARCEL = "Parcel";
				public static final String DUE_DAYS = "Due_Days";
				public static final String ORDER_DATE = "OrderDate";
				public static final String TOTAL_MTS = "Total_Mts";
				public static final String TOTAL_PCS = "Total_Pcs";
				public static final String TOTAL_AMOUNT = "Total_Amount";
				public static final String BALANCE_MTS = "Balance_Mts";
				public static final String BALANCE_PCS = "Balance_Pcs";
				public static final String BALANCE_AMOUNT = "Balance_Amount";
				public static final String CUSTOMER_OFFER_NO = "Customer_OfferNo";
				public static final String IS_APPROVE = "Is_Approve";
				public static final String CUSTOMER_GROUP_ID = "Customer_Group_ID";
				public static final String SUPPLIER_GROUP_ID = "Supplier_Group_ID";
				public static final String DHARA_DAYS = "Dhara_Days";
				public static final String DHARA_PER = "Dhara_Per";
				/**
				 * Feedback keys use underscores between every word here, unlike
				 * RequestConstants.AddFeedback.
				 */
				public static final String CUSTOMER_FEEDBACK = "Customer_Feed_Back";
				public static final String ADMIN_FEEDBACK = "Admin_Feed_Back";
				public static final String TRANSPORT_ID = "Transport_ID";
				public static final String RECORD_ID = "Record_ID";
				public static final String ORDER_GIVEN_BY = "Order_Given_By";
				public static final String PURCHASER_ID = "Purchaser_ID";
				public static final String ORDER_GIVEN_TO = "Order_Given_To";
				public static final String IS_DETAIL = "IsDetail";
				public static final String YEAR_ID = "Year_ID";
				public static final String SUPPLIER_GROUP_NAME = "Supplier_Group_Name";
				public static final String CUSTOMER_GROUP_NAME = "Customer_Group_Name";
				public static final String TRANSPORT_NAME = "Transport_Name";
				public static final String ATTACHMENT_COUNT = "AttachmentCount";
				public static final String ORDER_NARRATION = "Order_Narration";
				public static final String ORDER_NO = "OrderNo";
				public static final String ORDER_SOURCE = "Order_Source";
				public static final String IS_ALLOW_APPROVAL = "Is_Allow_Approval";
				public static final String INVOICE_USED_COUNT = "Invoice_Used_Count";
			}
		}

		/**
		 * Detail rows carry both Order_No and VoucherNo. The row-level approval flag is
		 * Det_IsApprove, not the Is_Approve key used at order level.
		 */
		public class PurchaseOrderDetail {

			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String DATA = "Data";

			public class Data {
				public static final String SR_NO = "SrNo";
				public static final String ITEM_ID = "Item_ID";
				public static final String ITEM_NAME = "Item_Name";
				public static final String QUALITY = "Quality";
				public static final String NO_OF_BALE = "No_Of_Bale";
				public static final String PCS = "Pcs";
				public static final String MTS = "Mts";
				public static final String CUT = "Cut";
				public static final String SSN_CODE = "SSN_Code";
				public static final String RATE = "Rate";
				public static final String AMOUNT = "Amount";
				public static final String BALANCE_MTS = "Balance_Mts";
				public static final String BALANCE_PCS = "Balance_Pcs";
				public static final String FOLD_AMT = "Fold_Amt";
				public static final String FOLD = "Fold";
				public static final String AMOUNT_AFTER_RD = "Amount_After_RD";
				public static final String RD_AMOUNT = "RD_Amount";
				public static final String NET_AMOUNT = "NetAmount";
				public static final String PACKING_NAME = "Packing_Name";
				public static final String PACKING_ID = "Packing_ID";
				public static final String ITEM_TYPE = "Item_Type";
				public static final String ITEM_TYPE_ID = "Item_Type_ID";
				public static final String PO_DETAIL_ID = "PO_Detail_ID";
				public static final String LOCATION_ID = "Location_ID";
				public static final String COMPANY_ID = "Company_ID";
				public static final String BOOK_CODE = "Book_Code";
				public static final String DET_IS_APPROVED = "Det_IsApprove";
				public static final String ORDER_NO = "Order_No";
				public static final String CANCEL_NO_OF_BALE = "Cancel_No_Of_Bale";
				public static final String PO_ITEM_ID = "PO_Item_ID";
				public static final String RD_RATE = "RD_Rate";
				public static final String YEAR_ID = "Year_ID";
				public static final String VOUCHER_NO = "VoucherNo";
				public static final String UNIT_TYPE = "Unit_Type";
				public static final String ITEM_USED = "ItemUsed";
				/**
				 * Tax keys here are bare names (IGST, CGST, SGST) with amounts under _Amt, unlike
				 * the _Rate keys of Item.List.
				 */
				public static final String IGST = "IGST";
				public static final String CGST = "CGST";
				public static final String SGST = "SGST";
				public static final String SGST_AMT = "SGST_Amt";
				public static final String CGST_AMT = "CGST_Amt";
				public static final String IGST_AMT = "IGST_Amt";
			}
		}

		public class ContactUs {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			/**
			 * Every key in this group carries the App_ prefix, and ResponseConstants.Login.User
			 * reads App_Firm_Name under the name FIRM_NAME.
			 */
			public class Data {

				public static final String NAME = "App_Firm_Name";
				public static final String ADDRESS = "App_Firm_Address";
				public static final String PHONE = "App_Contact_No";
				public static final String EMAIL = "App_Email_Website";
			}
		}

		/**
		 * The OTP reply carries OTP beside Status and Message and has no Data key.
		 */
		public class OTP {
			public static final String OTP = "OTP";
			public static final String MESSAGE = "Message";
			public static final String STATUS = "Status";
		}

		public class ReportTypeList {

			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String DATA = "Data";

			/**
			 * REPORT_TYPE and REPORT_SUBTYPE are read as Report_Type and Report_SubType, while the
			 * request group ReportSubTypeList sends ReportType and SubType.
			 */
			public class Data {
				public static final String REPORT_TYPE = "Report_Type";
				public static final String MODULE_NAME = "Module_Name";
				public static final String MODULE_ID = "Module_ID";
				public static final String REPORT_SUBTYPE = "Report_SubType";
				public static final String IS_ALLOW_SUPPLIER = "Is_Allow_Supplier";
				public static final String IS_ALLOW_CUSTOMER = "Is_Allow_Customer";

			}
		}

		public class ReportSubTypeList {

			public static final String STATUS = "Status";
			public static final String MESSAGE = "Message";
			public static final String DATA = "Data";

			/**
			 * Each row names a report and carries keys such as Service and Print_Service, followed
			 * by keys named after report filters (customer, supplier, item, city, broker,
			 * transport). What those values hold is not fixed here.
			 */
			public class Data {
				public static final String REPORT_NAME = "Report_Name";
				public static final String MANAGE_BY = "Manage_By";
				public static final String SERVICE = "Service";
				public static final String PRINT_SERVICE = "Print_Service";
				public static final String IS_OUTSTANDING = "Is_Outstanding";
				public static final String FROM_DATE = "From_Date";
				public static final String TO_DATE = "To_Date";
				public static final String CUSTOMER_GROUP = "Customer_Group";
				public static final String SUPPLIER_GROUP = "Supplier_Group";
				public static final String CUSTOMER = "Customer";
				public static final String SUPPLIER = "Supplier";
				public static final String VOUCHER_NO = "VoucherNo";
				public static final String ITEM_TYPE = "Item_Type";
				public static final String ITEM = "Item";
				public static final String CITY = "City";
				public static final String BROKER = "Broker";
				public static final String TRANSPORT = "Transport";
			}
		}

		public class DashOrder {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			/**
			 * The constant BALES resolves to Parcel, the same string as PARCEL in
			 * PurchaseOrderList.List.
			 */
			public class List {

				public static final String COMPANY_ID = "Company_ID";
				public static final String COMPANY_NAME = "Company_Name";
				public static final String CUSTOMER_OFFER_NO = "Customer_OfferNo";
				public static final String BOOK_NAME = "Book_Name";
				public static final String LOCATION_ID = "Location_ID";
				public static final String ORDER_SOURCE = "Order_Source";
				public static final String TOTAL_PCS = "Total_Pcs";
				public static final String TOTAL_MTS = "Total_Mts";
				public static final String BALES = "Parcel";
				public static final String TOTAL_AMOUNT = "Total_Amount";
				public static final String DUE_DAYS = "Due_Days";
				public static final String ORDER_NO = "OrderNo";
				public static final String CUSTOMER_GROUP_NAME = "Customer_Group_Name";
				public static final String SUPPLIER_GROUP_NAME = "Supplier_Group_Name";
				public static final String TRANSPORT_NAME = "Transport_Name";
				public static final String ORDER_DATE = "OrderDate";
				public static final String ORDER_GIVEN_BY = "Order_Given_By";
				public static final String IS_APPROVED = "Is_Approve";
				public static final String IS_ALLOW_APPROVAL = "Is_Allow_Approval";
			}
		}

		public class DashGR {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";
			public static final String STATUS = "Status";

			/**
			 * Sales-return rows; besides amounts they carry LR, case, delivery and return-date
			 * keys, each kept exactly as declared.
			 */
			public class List {

				public static final String COMPANY_NAME = "Company_Name";
				public static final String BOOK_NAME = "Book_Name";
				public static final String LESS_REMARK = "LessRemark";
				public static final String NO_OF_CASE = "NoOfCase";
				public static final String TOTAL_PCS = "Total_Pcs";
				public static final String DELIVERY_AT = "Delivery_At";
				public static final String DELIVERY_DATE = "Delivery_Date";
				public static final String DELIVERY_PERSON = "Delivery_Person";
				public static final String RETURN_DATE = "Retun_Date";
				public static final String WEIGHT = "Weight";
				public static final String SALES_RETURN_NO = "SalesReturnNo";
				public static final String FINAL_AMOUNT = "Final_Amount";
				public static final String LESS_AMOUNT = "LessAmount";
				public static final String ADD_AMOUNT = "AddAmount";
				public static final String FREIGHT = "Freight";
				public static final String NET_AMOUNT = "NetAmount";
				public static final String ADD_REMARK = "AddRemark";
				public static final String TAXABLE_AMOUNT = "Taxable_Amount";
				public static final String TAX_AMOUNT = "Tax_Amount";
				public static final String BILL_AMOUNT = "Bill_Amount";
				public static final String SUPPLIER_NAME = "Supplier_Name";
				public static final String REF_NO = "RefNo";
				public static final String CASE_NO = "CaseNo";
				public static final String LR_NO = "LRNO";
				public static final String LR_DATE = "LRDate";
				public static final String CUSTOMER_NAME = "Customer_Name";
				public static final String CITY_NAME = "City_Name";
				public static final String TRANSPORT_NAME = "Transport_Name";
				public static final String TIN_NO = "TinNo";
				public static final String TOTAL_QTY = "Total_Qty";
				public static final String GROSS_AMOUNT = "GrossAmount";
				public static final String PAID_AMOUNT = "PaidAmount";
			}
		}

		public class Notification {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";
			public static final String STATUS = "Status";

			/**
			 * ID reads Id while UNIQUE_ID reads Primary_Key, two separate keys. DATE resolves to
			 * Create_DateTime, and DISPLAY_NAME to From_User_Display_Name.
			 */
			public class List {

				public static final String ID = "Id";
				public static final String TITLE = "Title";
				public static final String DESCRIPTION = "Description";
				public static final String TO_LEDGER_ID = "To_Ledger_ID";
				public static final String FROM_LEDGER_ID = "From_Ledger_ID";
				public static final String FROM_LEDGER_NAME = "From_Ledger_Name";
				public static final String UNIQUE_ID = "Primary_Key";
				public static final String DISPLAY_NAME = "From_User_Display_Name";
				public static final String USER_NAME = "User_Name";
				public static final String DATE = "Create_DateTime";
				public static final String TO_LEDGER_NAME = "To_Ledger_Name";
				public static final String IS_READ = "Is_Read";
				public static final String CREATE_USER_ID = "Create_User_ID";
				public static final String READ_DATETIME = "Read_DateTime";
				public static final String IS_DELETE = "Is_Delete";
				public static final String DELETE_DATETIME = "Delete_DateTime";
			}
		}

		public class DashSales {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			/**
			 * Sales rows share many amount keys with DashGR.List, such as Final_Amount, NetAmount
			 * and Taxable_Amount, with the same strings.
			 */
			public class List {

				public static final String COMPANY_NAME = "Company_Name";
				public static final String BOOK_NAME = "Book_Name";
				public static final String ADD_AMOUNT = "AddAmount";
				public static final String RETURN_AMOUNT = "ReturnAmount";
				public static final String DISCOUNT_AMOUNT = "Discount_Amount";
				public static final String ADD_REMARK = "AddRemark";
				public static final String GROSS_AMOUNT = "GrossAmount";
				public static final String TOTAL_PCS = "Total_Pcs";
				public static final String TOTAL_QTY = "Total_Qty";
				public static final String ORDER_NO = "OrderNo";
				public static final String FINAL_AMOUNT = "Final_Amount";
				public static final String LESS_AMOUNT = "LessAmount";
				public static final String BROKER_NAME = "Broker_Name";
				public static final String FREIGHT = "Freight";
				public static final String BILL_AMOUNT = "Bill_Amount";
				public static final String NET_AMOUNT = "NetAmount";
				public static final String TAXABLE_AMOUNT = "Taxable_Amount";
				public static final String TAX_AMOUNT = "Tax_Amount";
				public static final String SUPPLIER_INVOICE_NO = "Supplier_Invoice_No";
				public static final String SUPPLIER_NAME = "Supplier_Name";
				public static final String CASE_NO = "CaseNo";
				public static final String CUSTOMER_GROUP_NAME = "Customer_Group_Name";
				public static final String SUPPLIER_GROUP_NAME = "Supplier_Group_Name";
				public static final String LESS_REMARK = "LessRemark";
				public static final String LR_NO = "LRNO";
				public static final String LR_DATE = "LRDate";
				public static final String CUSTOMER_NAME = "Customer_Name";
				public static final String INVOICE_DATE = "InvoiceDate";
				public static final String TRANSPORT_NAME = "Transport_Name";
				public static final String TIN_NO = "TinNo";
				public static final String DISCOUNT_PER = "Discount_Per";
				public static final String BROKERAGE_PERCENT = "Brokerage_Percent";
				public static final String VOUCHER_NO = "VoucherNo";
				public static final String WEIGHT = "Weight";
			}
		}

		public class DashPayment {
			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";
			public static final String STATUS = "Status";

			/**
			 * COMM_COMPANY_ID reads Comm_Company_Id, which differs in case from
			 * RequestConstants.PaymentPDF's Comm_Company_ID.
			 */
			public class List {
				public static final String RECORD_ID = "Record_ID";
				public static final String RECEIPT_PAYMENT_ID = "Receipt_Payment_ID";
				public static final String BOOK_CODE = "Book_Code";
				public static final String BOOK_NAME = "Book_Name";
				public static final String LOCATION_ID = "Location_ID";
				public static final String VOUCHER_NO = "VoucherNo";
				public static final String ENTRY_DATE = "Entry_Date";
				public static final String ADJ_AMOUNT = "Adj_Amount";
				public static final String CUSTOMER_LEDGER_ID = "Customer_Ledger_ID";
				public static final String SUPPLIER_LEDGER_ID = "Supplier_Ledger_ID";
				public static final String AMOUNT = "Amount";
				public static final String PENDING_ADJ_AMOUNT = "Pending_Adj_Amount";
				public static final String DRAWN_BANK_ID = "Drawn_Bank_Id";
				public static final String CHEQUE_NO = "Cheque_No";
				public static final String CHEQUE_AMOUNT = "Cheque_Amount";
				public static final String DRAWN_BANK = "Drawn_Bank";
				public static final String CHEQUE_DATE = "Cheque_Date";
				public static final String TDS_ACCOUNT_ID = "TDS_Account_Id";
				public static final String INVOICE_DETAIL_NARRATION = "Invoice_Detail_Narration";
				public static final String NARRATION = "Narration";
				public static final String COMPANY_ID = "Company_ID";
				public static final String CUSTOMER_NAME = "Customer_Name";
				public static final String SUPPLIER_NAME = "Supplier_Name";
				public static final String TDS_ACCOUNT_NAME = "TDS_Account_Name";
				public static final String COMMISSION_AMOUNT = "Commission_Amount";
				public static final String COMMISSION_ON = "Commission_On";
				public static final String COMM_RATE = "Comm_Rate";
				public static final String YEAR_ID = "Year_ID";
				public static final String COMM_BOOK_CODE = "Comm_BookCode";
				public static final String COMM_VOUCHER_NO = "Comm_VoucherNo";
				public static final String COMM_COMPANY_ID = "Comm_Company_Id";
				public static final String ATTACHMENT_COUNT = "AttachmentCount";
			}
		}

		public class DashPendingCommission {

			public static final String DATA = "Data";
			public static final String MESSAGE = "Message";

			public static final String STATUS = "Status";

			/**
			 * Tax keys follow an I_/C_/S_ prefix style (I_Gst_Per, S_Gst_Amt) found in no other
			 * group. Amount keys mix joined and underscore forms (BillAmount, Paid_Amount,
			 * NetAmount), so each must be copied exactly.
			 */
			public class List {

				public static final String WITHOUT_GST_AMOUNT = "Without_Gst_Amount";
				public static final String BILL_NO = "BillNo";
				public static final String BOOK_CODE = "Book_Code";
				public static final String BOOK_NAME = "Book_Name";
				public static final String INVOICE_DATE = "Invoice_Date";
				public static final String COMPANY_ID = "Company_ID";
				public static final String RECEIPT_PAYMENT_COMPANY_ID = "Receipt_Payment_Company_Id";
				public static final String PAY_BY_SUPPLIER = "Pay_by_Supplier";
				public static final String COMM_RATE = "Comm_Rate";
				public static final String COMPANY_NAME = "Company_Name";
				public static final String BILL_AMOUNT = "BillAmount";
				public static final String IGST_PER = "I_Gst_Per";
				public static final String SGST_PER = "S_Gst_Per";
				public static final String TAX_TYPE = "Tax_Type";
				public static final String CGST_PER = "C_Gst_Per";
				public static final String NARRATION = "Narration";
				public static final String INVOICE_BILLNOS = "Invoice_BillNos";
				public static final String SUPPLIER_ID = "Supplier_ID";
				public static final String SGST_AMT = "S_Gst_Amt";
				public static final String TDS_AMOUNT = "Tds_Amount";
				public static final String PAID_AMOUNT = "Paid_Amount";
				public static final String CGST_AMT = "C_Gst_Amt";
				public static final String SUPPLIER_NAME = "Supplier_Name";
				public static final String HSN_CODE = "HSN_CODE";
				public static final String LESS_AMOUNT = "Less_Amount";
				public static final String NET_AMOUNT = "NetAmount";
				public static final String ADD_AMOUNT = "Add_Amount";
				public static final String COMMISSION_AMOUNT = "Commission_Amount";
				public static final String IGST_AMT = "I_Gst_Amt";
				public static final String VOUCHER_NO = "VoucherNo";
			}
		}
	}
}
