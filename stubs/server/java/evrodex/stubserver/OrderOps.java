/*
 * Stand-in for the app's web service (stubs/server): purchase orders: the list, approvals,
 * feedback, the item lines and saving an order.
 */
package evrodex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PurchaseOrderList, ApproveDisApproveAllOrder, ApprovePurchaseOrder, DisApprovePurchaseOrder,
 * ApprovePOItems, SaveFeedBack, Get_PO_DetailBy_ID, PurchaseOrderSave.
 * <p>
 * An order's totals are computed from its item lines (amount = Rate x Pcs, as the app prices
 * them), its balance is what is ordered less what sales invoices against it
 * (Order_Company_ID + OrderNo) carry. Who may decide an order: staff, i.e. an admin (code A) or a
 * purchaser (code P), among the orders they see (as DetailOps.mayApprove; the app itself saves
 * staff orders as approved); customer and supplier users never. Decided orders (approved or
 * rejected) are not decided again. Every change notifies the users who can see the order
 * (Store.notifyOrder).
 */
public final class OrderOps implements Area {
    @Override
    public void register(StubServer aoServer) {
        aoServer.op("PurchaseOrderList", OrderOps::list);
        aoServer.op("ApproveDisApproveAllOrder", OrderOps::decideAll);
        aoServer.op("ApprovePurchaseOrder", c -> decide(c, true));
        aoServer.op("DisApprovePurchaseOrder", c -> decide(c, false));
        aoServer.op("ApprovePOItems", OrderOps::approveItem);
        aoServer.op("SaveFeedBack", OrderOps::feedback);
        aoServer.op("Get_PO_DetailBy_ID", OrderOps::detail);
        aoServer.op("PurchaseOrderSave", OrderOps::save);
    }

    // ---- finding orders and working out their figures -------------------------------------

    /** Year_ID of the year database; 0 for none or an unknown one. */
    static int yearId(Store aoStore, String asDbName) {
        for (JSONObject loYear : aoStore.table("years")) {
            if (!asDbName.isEmpty() && asDbName.equals(Store.str(loYear, "Year_DbName"))) {
                return loYear.optInt("Year_ID");
            }
        }
        return 0;
    }

    /** The first order matching every key given (0 or "" = any). */
    static JSONObject findOrder(Store aoStore, int aiYearId, int aiCompanyId, int aiLocationId, String asBookCode, int aiOrderNo) {
        for (JSONObject loOrder : aoStore.table("purchaseOrders")) {
            if (loOrder.optInt("OrderNo") == aiOrderNo && (aiYearId <= 0 || loOrder.optInt("Year_ID") == aiYearId)
                    && (aiCompanyId <= 0 || loOrder.optInt("Company_ID") == aiCompanyId)
                    && (aiLocationId <= 0 || loOrder.optInt("Location_ID") == aiLocationId)
                    && (asBookCode.isEmpty() || asBookCode.equalsIgnoreCase(Store.str(loOrder, "Book_Code")))) {
                return loOrder;
            }
        }
        return null;
    }

    /** The order a request names by CompanyID, LocationID, BookCode and VoucherNo (the year from Year_DbName). */
    private static JSONObject requestedOrder(Call aoCall) {
        return findOrder(aoCall.store, yearId(aoCall.store, aoCall.s("Year_DbName")), aoCall.i("CompanyID"), aoCall.i("LocationID"),
                aoCall.s("BookCode"), aoCall.i("VoucherNo"));
    }

    static JSONArray lines(JSONObject aoOrder) {
        JSONArray laLines = aoOrder.optJSONArray("Items");
        return laLines == null ? new JSONArray() : laLines;
    }

    /** {pcs, mts, gross amount, invoice count} of the sales invoices made against the order. */
    static double[] invoiced(Store aoStore, JSONObject aoOrder) {
        double[] laDone = new double[4];
        for (JSONObject loInvoice : aoStore.table("salesInvoices")) {
            if (loInvoice.optInt("OrderNo") > 0 && loInvoice.optInt("OrderNo") == aoOrder.optInt("OrderNo")
                    && loInvoice.optInt("Order_Company_ID") == aoOrder.optInt("Company_ID")) {
                laDone[0] += loInvoice.optDouble("Total_Pcs", 0);
                laDone[1] += loInvoice.optDouble("Total_Qty", 0);
                laDone[2] += loInvoice.optDouble("GrossAmount", 0);
                laDone[3]++;
            }
        }
        return laDone;
    }

    /** A whole number as a Long (so the app's optString shows "60", not "60.0"), else rounded to 2 places. */
    static Object num(double adValue) {
        double ldRounded = Math.round(adValue * 100) / 100.0;
        return ldRounded == Math.rint(ldRounded) ? (Object) (long) ldRounded : (Object) ldRounded;
    }

    /** Whether the user may approve or reject the order (see the class comment). */
    static boolean canDecide(Store aoStore, JSONObject aoUser, JSONObject aoOrder) {
        String lsCode = Store.str(aoUser, "Code");
        return aoUser.optInt("Account_Type_Id") == 0 && ("A".equals(lsCode) || "P".equals(lsCode)) && aoStore.visibleTo(aoUser, aoOrder);
    }

    /** "O1/5 for Jain Sarees from Laxmi Fabrics" */
    static String describe(Store aoStore, JSONObject aoOrder) {
        return label(aoOrder) + " for " + aoStore.nameOf("ledgerGroups", "Ledger_Group_ID", aoStore.customerGroupOf(aoOrder), "Group_Name")
                + " from " + aoStore.nameOf("ledgerGroups", "Ledger_Group_ID", aoStore.supplierGroupOf(aoOrder), "Group_Name");
    }

    static String label(JSONObject aoOrder) {
        return Store.str(aoOrder, "Book_Code") + "/" + aoOrder.optInt("OrderNo");
    }

    private static String name(JSONObject aoUser) {
        return Store.str(aoUser, "User_Display_Name");
    }

    /** The list filters a request sends: company, groups, year, book code, order no. and approval status. */
    private static boolean filtersMatch(Call aoCall, JSONObject aoOrder) {
        return aoCall.store.matches(aoOrder, aoCall.i("CompanyID"), aoCall.i("SupplierGroupID"), aoCall.i("CustomerGroupID"), 0)
                && (aoCall.i("YearID") <= 0 || aoOrder.optInt("Year_ID") == aoCall.i("YearID"))
                && (aoCall.s("BookCode").isEmpty() || aoCall.s("BookCode").equalsIgnoreCase(Store.str(aoOrder, "Book_Code")))
                && (aoCall.i("OrderNo") <= 0 || aoOrder.optInt("OrderNo") == aoCall.i("OrderNo"))
                && statusMatches(aoCall.s("ApproveStatus"), aoOrder);
    }

    /** "All" (or nothing) matches every order; "Pending", "Approved", "Rejected"/"DisApproved" the orders in that state. */
    static boolean statusMatches(String asStatus, JSONObject aoOrder) {
        String lsStatus = asStatus.toLowerCase();
        if (lsStatus.isEmpty() || lsStatus.equals("all")) {
            return true;
        }
        if (lsStatus.startsWith("pend")) {
            return aoOrder.isNull("Is_Approve");
        }
        boolean lbRejected = lsStatus.startsWith("reject") || lsStatus.startsWith("disapprov");
        return !aoOrder.isNull("Is_Approve") && aoOrder.optBoolean("Is_Approve") == !lbRejected;
    }

    /** Decides the order and all its undecided lines (an approval approves every line). */
    private static void setDecision(JSONObject aoOrder, boolean abApprove) {
        Reply.put(aoOrder, "Is_Approve", abApprove);
        Reply.put(aoOrder, "Confirm_Date", System.currentTimeMillis());
        JSONArray laLines = lines(aoOrder);
        for (int i = 0; i < laLines.length(); i++) {
            JSONObject loLine = laLines.optJSONObject(i);
            if (abApprove || loLine.isNull("Det_IsApprove")) {
                Reply.put(loLine, "Det_IsApprove", abApprove);
            }
        }
    }

    // ---- PurchaseOrderList ------------------------------------------------------------------

    /**
     * Token, CompanyID, YearID, BookCode, OrderNo, SupplierGroupID, CustomerGroupID (0 / "" = all),
     * ApproveStatus, StartIndex..EndIndex (1-based, inclusive): the orders the user may see, newest
     * first. IsOutStanding is not a filter here: OrdersFragment always sends true and then offers
     * its own "pending"/"clear" split on Balance_Pcs, which needs the cleared orders too.
     */
    static JSONObject list(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        List<JSONObject> laOrders = new ArrayList<>();
        for (JSONObject loOrder : loStore.table("purchaseOrders")) {
            if (loStore.visibleTo(loUser, loOrder)
                    && filtersMatch(aoCall, loOrder)) {
                laOrders.add(loOrder);
            }
        }
        Collections.sort(laOrders, (a, b) -> a.optLong("OrderDate") != b.optLong("OrderDate")
                ? Long.compare(b.optLong("OrderDate"), a.optLong("OrderDate")) : Integer.compare(b.optInt("OrderNo"), a.optInt("OrderNo")));
        int liStart = Math.max(1, aoCall.i("StartIndex"));
        int liEnd = aoCall.i("EndIndex") > 0 ? Math.min(aoCall.i("EndIndex"), laOrders.size()) : laOrders.size();
        List<JSONObject> laRows = new ArrayList<>();
        for (int i = liStart; i <= liEnd; i++) {
            laRows.add(listRow(loStore, loUser, laOrders.get(i - 1)));
        }
        return Reply.ok(laRows.isEmpty() ? "No orders found." : "Success", laRows);
    }

    /** One order as PurchaseOrderManager reads it, totals and balances computed. */
    static JSONObject listRow(Store aoStore, JSONObject aoUser, JSONObject aoOrder) {
        double[] laTotals = DetailOps.orderTotals(aoOrder);
        double[] laDone = invoiced(aoStore, aoOrder);
        JSONObject loRow = new JSONObject();
        for (String lsKey : new String[]{"Year_ID", "Company_ID", "Location_ID", "OrderNo", "Customer_Group_ID", "Supplier_Group_ID",
                "Transport_ID", "Purchaser_ID", "Due_Days", "Dhara_Days"}) {
            Reply.put(loRow, lsKey, aoOrder.optInt(lsKey));
        }
        for (String lsKey : new String[]{"Book_Code", "Customer_OfferNo", "Order_Given_By", "Order_Given_To", "Order_Narration",
                "Customer_Feed_Back", "Admin_Feed_Back", "Order_Source"}) {
            Reply.put(loRow, lsKey, Store.str(aoOrder, lsKey));
        }
        Reply.put(loRow, "Record_ID", aoOrder.optInt("OrderNo"));
        Reply.put(loRow, "Book_Name", "Purchase Order");
        Reply.put(loRow, "OrderDate", Dates.wcf(aoOrder.optLong("OrderDate")));
        Reply.put(loRow, "Confirm_Date", aoOrder.has("Confirm_Date") && !aoOrder.isNull("Confirm_Date") ? Dates.wcf(aoOrder.optLong("Confirm_Date")) : null);
        Reply.put(loRow, "Dhara_Per", num(aoOrder.optDouble("Dhara_Per", 0)));
        Reply.put(loRow, "Customer_Group_Name", aoStore.nameOf("ledgerGroups", "Ledger_Group_ID", aoStore.customerGroupOf(aoOrder), "Group_Name"));
        Reply.put(loRow, "Supplier_Group_Name", aoStore.nameOf("ledgerGroups", "Ledger_Group_ID", aoStore.supplierGroupOf(aoOrder), "Group_Name"));
        Reply.put(loRow, "Transport_Name", aoStore.nameOf("transports", "Transport_ID", aoOrder.optInt("Transport_ID"), "Transport_Name"));
        Reply.put(loRow, "Total_Pcs", num(laTotals[0]));
        Reply.put(loRow, "Total_Mts", num(laTotals[1]));
        Reply.put(loRow, "Total_Amount", num(laTotals[2]));
        Reply.put(loRow, "Parcel", num(laTotals[3]));
        Reply.put(loRow, "Balance_Pcs", num(Math.max(0, laTotals[0] - laDone[0])));
        Reply.put(loRow, "Balance_Mts", num(Math.max(0, laTotals[1] - laDone[1])));
        Reply.put(loRow, "Balance_Amount", num(Math.max(0, laTotals[2] - laDone[2])));
        Reply.put(loRow, "Invoice_Used_Count", (int) laDone[3]);
        Reply.put(loRow, "Is_Approve", aoOrder.isNull("Is_Approve") ? null : aoOrder.optBoolean("Is_Approve"));
        Reply.put(loRow, "Is_Allow_Approval", canDecide(aoStore, aoUser, aoOrder));
        Reply.put(loRow, "IsDetail", lines(aoOrder).length() > 0);
        Reply.put(loRow, "AttachmentCount", 0);
        return loRow;
    }

    // ---- approvals ----------------------------------------------------------------------------

    /** Token, CompanyID, LocationID, BookCode, VoucherNo: approves (or rejects) one pending order. */
    static JSONObject decide(Call aoCall, boolean abApprove) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        JSONObject loOrder = requestedOrder(aoCall);
        String lsVerb = abApprove ? "approve" : "reject";
        String lsDone = abApprove ? "approved" : "rejected";
        if (loOrder == null || !loStore.visibleTo(loUser, loOrder)) {
            return Reply.fail("Order not found.");
        }
        if (!canDecide(loStore, loUser, loOrder)) {
            return Reply.fail("You are not allowed to " + lsVerb + " order " + label(loOrder) + ".");
        }
        if (!loOrder.isNull("Is_Approve")) {
            return Reply.fail("Order " + label(loOrder) + " is already " + (loOrder.optBoolean("Is_Approve") ? "approved." : "rejected."));
        }
        setDecision(loOrder, abApprove);
        loStore.notifyOrder(loOrder, loUser.optInt("User_Id"), "Order " + describe(loStore, loOrder) + " was " + lsDone + " by " + name(loUser) + ".");
        return Reply.ok("Order " + label(loOrder) + " " + lsDone + ".");
    }

    /**
     * Token, Is_Approve, CompanyID, YearID, BookCode, OrderNo, SupplierGroupID, CustomerGroupID,
     * ApproveStatus (filters as in the list): approves or rejects every pending order among them
     * that the user may decide.
     */
    static JSONObject decideAll(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        if (!(aoCall.body.opt("Is_Approve") instanceof Boolean)) {
            return Reply.fail("Approve or reject?");
        }
        boolean lbApprove = aoCall.b("Is_Approve");
        String lsVerb = lbApprove ? "approve" : "reject";
        String lsDone = lbApprove ? "approved" : "rejected";
        List<JSONObject> laOrders = new ArrayList<>();
        for (JSONObject loOrder : loStore.table("purchaseOrders")) {
            if (loOrder.isNull("Is_Approve") && canDecide(loStore, loUser, loOrder)
                    && filtersMatch(aoCall, loOrder)) {
                laOrders.add(loOrder);
            }
        }
        if (laOrders.isEmpty()) {
            return Reply.fail("There are no pending orders you can " + lsVerb + ".");
        }
        for (JSONObject loOrder : laOrders) {
            setDecision(loOrder, lbApprove);
            loStore.notifyOrder(loOrder, loUser.optInt("User_Id"), "Order " + describe(loStore, loOrder) + " was " + lsDone + " by " + name(loUser) + ".");
        }
        return Reply.ok(laOrders.size() + (laOrders.size() == 1 ? " order " : " orders ") + lsDone + ".");
    }

    /**
     * Token, CompanyID, LocationID, BookCode, VoucherNo, PO_Detail_ID: approves one item line of a
     * pending order; when that was the last undecided line the order is approved as well.
     */
    static JSONObject approveItem(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        JSONObject loOrder = requestedOrder(aoCall);
        if (loOrder == null || !loStore.visibleTo(loUser, loOrder)) {
            return Reply.fail("Order not found.");
        }
        JSONObject loLine = null;
        JSONArray laLines = lines(loOrder);
        boolean lbAllApproved = true;
        for (int i = 0; i < laLines.length(); i++) {
            JSONObject loEach = laLines.optJSONObject(i);
            if (loEach.optInt("PO_Detail_ID") == aoCall.i("PO_Detail_ID")) {
                loLine = loEach;
            } else if (!loEach.optBoolean("Det_IsApprove")) {
                lbAllApproved = false;
            }
        }
        if (loLine == null) {
            return Reply.fail("Item not found in order " + label(loOrder) + ".");
        }
        if (!canDecide(loStore, loUser, loOrder)) {
            return Reply.fail("You are not allowed to approve items of order " + label(loOrder) + ".");
        }
        if (!loOrder.isNull("Is_Approve") && !loOrder.optBoolean("Is_Approve")) {
            return Reply.fail("Order " + label(loOrder) + " is rejected.");
        }
        if (loLine.optBoolean("Det_IsApprove")) {
            return Reply.fail("This item is already approved.");
        }
        Reply.put(loLine, "Det_IsApprove", true);
        String lsItem = lineName(loStore, loLine);
        String lsMessage = "Item " + lsItem + " approved.";
        if (lbAllApproved && loOrder.isNull("Is_Approve")) {
            setDecision(loOrder, true);
            lsMessage += " All items are approved, so order " + label(loOrder) + " is approved.";
        }
        loStore.notifyOrder(loOrder, loUser.optInt("User_Id"), "Item " + lsItem + " of order " + describe(loStore, loOrder) + " was approved by "
                + name(loUser) + (loOrder.optBoolean("Is_Approve") ? "; the order is approved." : "."));
        return Reply.ok(lsMessage);
    }

    // ---- feedback -----------------------------------------------------------------------------

    /**
     * Token, YearID, CompanyID, LocationID, BookCode, OrderNo and AdminFeedBack (staff) or
     * CustomerFeedBack (a customer-group user): stores that side's feedback on the order.
     */
    static JSONObject feedback(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        JSONObject loOrder = findOrder(loStore, aoCall.i("YearID"), aoCall.i("CompanyID"), aoCall.i("LocationID"), aoCall.s("BookCode"), aoCall.i("OrderNo"));
        if (loOrder == null || !loStore.visibleTo(loUser, loOrder)) {
            return Reply.fail("Order not found.");
        }
        boolean lbAdmin = aoCall.body.has("AdminFeedBack");
        String lsText = aoCall.s(lbAdmin ? "AdminFeedBack" : "CustomerFeedBack");
        if (lsText.isEmpty()) {
            return Reply.fail("Please enter your feedback.");
        }
        if (lbAdmin != (loUser.optInt("Account_Type_Id") == 0) || (!lbAdmin && loUser.optInt("Account_Type_Id") != 1)) {
            return Reply.fail(lbAdmin ? "Only staff can give admin feedback." : "Only the customer can give customer feedback.");
        }
        Reply.put(loOrder, lbAdmin ? "Admin_Feed_Back" : "Customer_Feed_Back", lsText);
        loStore.notifyOrder(loOrder, loUser.optInt("User_Id"), "Feedback on order " + describe(loStore, loOrder) + " from " + name(loUser) + ": " + lsText);
        return Reply.ok("Feedback saved.");
    }

    // ---- Get_PO_DetailBy_ID -------------------------------------------------------------------

    /** The line's item name: its item's, or the name typed for a line without an item. */
    static String lineName(Store aoStore, JSONObject aoLine) {
        String lsName = aoStore.nameOf("items", "Item_ID", aoLine.optInt("Item_ID"), "Item_Name");
        return lsName.isEmpty() ? Store.str(aoLine, "Item_Name") : lsName;
    }

    /**
     * Token, CompanyID, LocationID, BookCode, VoucherNo: the order's item lines, each with its
     * amount and its balance (the invoiced quantity is taken off the lines in order).
     */
    static JSONObject detail(Call aoCall) {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        JSONObject loOrder = requestedOrder(aoCall);
        if (loOrder == null || !loStore.visibleTo(loUser, loOrder)) {
            return Reply.fail("Order not found.");
        }
        double[] laDone = invoiced(loStore, loOrder);
        JSONArray laLines = lines(loOrder);
        List<JSONObject> laRows = new ArrayList<>();
        for (int i = 0; i < laLines.length(); i++) {
            JSONObject loLine = laLines.optJSONObject(i);
            JSONObject loItem = loStore.find("items", "Item_ID", loLine.optInt("Item_ID"));
            int liTypeId = loLine.optInt("Item_Type_ID") > 0 || loItem == null ? loLine.optInt("Item_Type_ID") : loItem.optInt("Item_Type_ID");
            double ldPcsUsed = Math.min(laDone[0], loLine.optDouble("Pcs", 0));
            double ldMtsUsed = Math.min(laDone[1], loLine.optDouble("Mts", 0));
            laDone[0] -= ldPcsUsed;
            laDone[1] -= ldMtsUsed;
            JSONObject loRow = new JSONObject();
            Reply.put(loRow, "SrNo", i + 1);
            Reply.put(loRow, "PO_Detail_ID", loLine.optInt("PO_Detail_ID"));
            Reply.put(loRow, "PO_Item_ID", loLine.optInt("PO_Detail_ID"));
            Reply.put(loRow, "Year_ID", loOrder.optInt("Year_ID"));
            Reply.put(loRow, "Company_ID", loOrder.optInt("Company_ID"));
            Reply.put(loRow, "Location_ID", loOrder.optInt("Location_ID"));
            Reply.put(loRow, "Book_Code", Store.str(loOrder, "Book_Code"));
            Reply.put(loRow, "Order_No", loOrder.optInt("OrderNo"));
            Reply.put(loRow, "VoucherNo", loOrder.optInt("OrderNo"));
            Reply.put(loRow, "Item_ID", loLine.optInt("Item_ID"));
            Reply.put(loRow, "Item_Name", lineName(loStore, loLine));
            Reply.put(loRow, "Item_Type_ID", liTypeId);
            Reply.put(loRow, "Item_Type", loStore.nameOf("itemTypes", "Item_Type_ID", liTypeId, "Item_Type"));
            Reply.put(loRow, "Quality", Store.str(loLine, "Quality"));
            Reply.put(loRow, "SSN_Code", loItem == null ? Store.str(loLine, "SSN_Code") : Store.str(loItem, "SSN_Code"));
            Reply.put(loRow, "No_Of_Bale", loLine.optInt("No_Of_Bale"));
            Reply.put(loRow, "Pcs", num(loLine.optDouble("Pcs", 0)));
            Reply.put(loRow, "Mts", num(loLine.optDouble("Mts", 0)));
            Reply.put(loRow, "Cut", num(loLine.optDouble("Cut", 0)));
            Reply.put(loRow, "Rate", num(loLine.optDouble("Rate", 0)));
            Reply.put(loRow, "Unit_Type", "Pcs");
            Reply.put(loRow, "Amount", num(DetailOps.lineAmount(loLine)));
            Reply.put(loRow, "Amount_After_RD", num(DetailOps.lineAmount(loLine)));
            Reply.put(loRow, "Balance_Pcs", num(loLine.optDouble("Pcs", 0) - ldPcsUsed));
            Reply.put(loRow, "Balance_Mts", num(loLine.optDouble("Mts", 0) - ldMtsUsed));
            Reply.put(loRow, "ItemUsed", ldPcsUsed > 0 || ldMtsUsed > 0);
            Reply.put(loRow, "Det_IsApprove", loLine.isNull("Det_IsApprove") ? null : loLine.optBoolean("Det_IsApprove"));
            laRows.add(loRow);
        }
        return Reply.ok(laRows.isEmpty() ? "Order " + label(loOrder) + " has no items." : "Success", laRows);
    }

    // ---- PurchaseOrderSave --------------------------------------------------------------------

    /**
     * PurchaseOrderMaster (App_Token, App_User_Id, Mode "Add"/"Edit", OrderNo, Company_ID,
     * Location_ID, Book_Code, Customer_Group_ID, Supplier_Group_ID, Transport_ID, Is_Approve, ...)
     * and PurchaseOrderDetail (item lines: Item_ID or Item_Name / Item_Type_ID, Pcs, No_Of_Bale,
     * Rate, ...): adds an order with the next number, or replaces the lines and fields of the edited
     * one (an approved order can't be edited). Totals are computed from the lines, not taken from
     * the request. Is_Approve true approves the order only when the user may decide it; otherwise
     * it waits for approval. Replies with the order number as VoucherNo.
     */
    static JSONObject save(Call aoCall) throws JSONException {
        Store loStore = aoCall.store;
        JSONObject loMaster = aoCall.body.optJSONObject("PurchaseOrderMaster");
        JSONArray laDetail = aoCall.body.optJSONArray("PurchaseOrderDetail");
        if (loMaster == null) {
            return Reply.fail("Order details are missing.");
        }
        JSONObject loUser = aoCall.userWithToken(Store.str(loMaster, "App_Token"));
        int liUserId = loUser.optInt("User_Id");
        String lsDb = Store.str(loMaster, "Year_DbName");
        if (!lsDb.isEmpty() && yearId(loStore, lsDb) == 0) {
            return Reply.fail("Unknown year database " + lsDb);
        }
        if (loMaster.optInt("App_User_Id") != liUserId) {
            return Reply.fail("Invalid user.");
        }
        if (laDetail == null || laDetail.length() == 0) {
            return Reply.fail("Please add at least one item.");
        }
        JSONObject loCustomer = loStore.find("ledgerGroups", "Ledger_Group_ID", loMaster.optInt("Customer_Group_ID"));
        JSONObject loSupplier = loStore.find("ledgerGroups", "Ledger_Group_ID", loMaster.optInt("Supplier_Group_ID"));
        if (loCustomer == null || loCustomer.optInt("Account_Type_ID") != 1 || !MasterOps.groupVisible(loStore, loUser, loCustomer)) {
            return Reply.fail("Please select a valid customer.");
        }
        if (loSupplier == null || loSupplier.optInt("Account_Type_ID") != 2 || !MasterOps.groupVisible(loStore, loUser, loSupplier)) {
            return Reply.fail("Please select a valid supplier.");
        }
        if (loStore.find("transports", "Transport_ID", loMaster.optInt("Transport_ID")) == null) {
            return Reply.fail("Please select a valid transport.");
        }

        boolean lbEdit = "Edit".equalsIgnoreCase(Store.str(loMaster, "Mode"));
        int liYearId = lsDb.isEmpty() ? loMaster.optInt("Year_ID") : yearId(loStore, lsDb);
        String lsBook = Store.str(loMaster, "Book_Code").isEmpty() ? "O1" : Store.str(loMaster, "Book_Code");
        JSONObject loOrder;
        if (lbEdit) {
            // CreatePurchaseOrder sends the user's own order company, not the edited order's:
            // order numbers are unique in this data, so the number alone finds it then.
            loOrder = findOrder(loStore, liYearId, loMaster.optInt("Company_ID"), 0, lsBook, loMaster.optInt("OrderNo"));
            if (loOrder == null) {
                loOrder = findOrder(loStore, liYearId, 0, 0, lsBook, loMaster.optInt("OrderNo"));
            }
            if (loOrder == null || loMaster.optInt("OrderNo") <= 0 || !loStore.visibleTo(loUser, loOrder)) {
                return Reply.fail("Order not found.");
            }
            if (!loOrder.isNull("Is_Approve") && loOrder.optBoolean("Is_Approve")) {
                return Reply.fail("Order " + label(loOrder) + " is approved and can't be changed.");
            }
        } else {
            JSONObject loCompany = loStore.find("companies", "Company_ID", loMaster.optInt("Company_ID"));
            if (loCompany == null || !loCompany.optBoolean("IsActive", true)) {
                return Reply.fail("Invalid company.");
            }
            loOrder = new JSONObject();
            int liNo = 0;
            for (JSONObject loEach : loStore.table("purchaseOrders")) {
                liNo = Math.max(liNo, loEach.optInt("OrderNo"));
            }
            Reply.put(loOrder, "Year_ID", liYearId);
            Reply.put(loOrder, "Company_ID", loCompany.optInt("Company_ID"));
            Reply.put(loOrder, "Location_ID", loMaster.optInt("Location_ID") > 0 ? loMaster.optInt("Location_ID") : loUser.optInt("Location_ID"));
            Reply.put(loOrder, "Book_Code", lsBook);
            Reply.put(loOrder, "OrderNo", liNo + 1);
            Long loDate = Dates.parse(Store.str(loMaster, "OrderDate"));
            Reply.put(loOrder, "OrderDate", loDate == null ? System.currentTimeMillis() : loDate);
            Reply.put(loOrder, "Agent_ID", 0);
            Reply.put(loOrder, "Order_Source", Store.str(loMaster, "Order_Source"));
            Reply.put(loOrder, "Create_User_Id", liUserId);
            Reply.put(loOrder, "Customer_Feed_Back", "");
            Reply.put(loOrder, "Admin_Feed_Back", "");
        }

        JSONArray laLines = new JSONArray();
        List<JSONObject> laOld = new ArrayList<>();
        JSONArray laOldLines = lbEdit ? lines(loOrder) : new JSONArray();
        for (int i = 0; i < laOldLines.length(); i++) {
            laOld.add(laOldLines.optJSONObject(i));
        }
        int liNextDetailId = 0;
        for (JSONObject loEach : loStore.table("purchaseOrders")) {
            JSONArray laEach = lines(loEach);
            for (int i = 0; i < laEach.length(); i++) {
                liNextDetailId = Math.max(liNextDetailId, laEach.optJSONObject(i).optInt("PO_Detail_ID"));
            }
        }
        for (int i = 0; i < laDetail.length(); i++) {
            JSONObject loSent = laDetail.optJSONObject(i);
            if (loSent == null) {
                return Reply.fail("Invalid item line " + (i + 1) + ".");
            }
            JSONObject loItem = null;
            if (loSent.optInt("Item_ID") > 0) {
                loItem = loStore.find("items", "Item_ID", loSent.optInt("Item_ID"));
                if (loItem == null) {
                    return Reply.fail("Unknown item in line " + (i + 1) + ".");
                }
            }
            String lsName = loItem != null ? Store.str(loItem, "Item_Name") : Store.str(loSent, "Item_Name").trim();
            int liTypeId = loSent.optInt("Item_Type_ID") > 0 || loItem == null ? loSent.optInt("Item_Type_ID") : loItem.optInt("Item_Type_ID");
            if (liTypeId > 0 && loStore.find("itemTypes", "Item_Type_ID", liTypeId) == null) {
                return Reply.fail("Unknown item type in line " + (i + 1) + ".");
            }
            if (lsName.isEmpty() && liTypeId <= 0) {
                return Reply.fail("Please name the product in line " + (i + 1) + ".");
            }
            double ldPcs = loSent.optDouble("Pcs", 0);
            int liBales = loSent.optInt("No_Of_Bale");
            double ldRate = loSent.optDouble("Rate", 0);
            if (ldPcs < 0 || liBales < 0 || ldRate < 0 || (ldPcs <= 0 && liBales <= 0)) {
                return Reply.fail("Please enter quantity or bales for line " + (i + 1) + ".");
            }
            double ldCut = loSent.optDouble("Cut", 0) > 0 || loItem == null ? loSent.optDouble("Cut", 0) : loItem.optDouble("Cut", 0);
            double ldMts = loSent.optDouble("Mts", 0) > 0 ? loSent.optDouble("Mts", 0) : Math.round(ldPcs * ldCut * 100) / 100.0;

            JSONObject loLine = new JSONObject();
            JSONObject loKept = null;
            for (JSONObject loOld : laOld) {
                if (loOld.optInt("Item_ID") == loSent.optInt("Item_ID") && (loItem != null || lineName(loStore, loOld).equalsIgnoreCase(lsName))) {
                    loKept = loOld;
                    break;
                }
            }
            laOld.remove(loKept);
            Reply.put(loLine, "PO_Detail_ID", loKept != null ? loKept.optInt("PO_Detail_ID") : ++liNextDetailId);
            Reply.put(loLine, "Item_ID", loItem == null ? 0 : loItem.optInt("Item_ID"));
            if (loItem == null) {
                Reply.put(loLine, "Item_Name", lsName);
            }
            Reply.put(loLine, "Item_Type_ID", liTypeId);
            Reply.put(loLine, "Quality", Store.str(loSent, "Quality").isEmpty() && loItem != null ? Store.str(loItem, "Quality") : Store.str(loSent, "Quality"));
            Reply.put(loLine, "No_Of_Bale", liBales);
            Reply.put(loLine, "Pcs", ldPcs);
            Reply.put(loLine, "Mts", ldMts);
            Reply.put(loLine, "Cut", ldCut);
            Reply.put(loLine, "Rate", ldRate);
            Reply.put(loLine, "Unit_Type", "Pcs");
            Reply.put(loLine, "SSN_Code", loItem != null ? Store.str(loItem, "SSN_Code") : Store.str(loSent, "SSN_Code"));
            laLines.put(loLine);
        }

        Reply.put(loOrder, "Customer_Group_ID", loCustomer.optInt("Ledger_Group_ID"));
        Reply.put(loOrder, "Supplier_Group_ID", loSupplier.optInt("Ledger_Group_ID"));
        Reply.put(loOrder, "Transport_ID", loMaster.optInt("Transport_ID"));
        Reply.put(loOrder, "Purchaser_ID", loMaster.optInt("Purchaser_ID") > 0 ? loMaster.optInt("Purchaser_ID") : loSupplier.optInt("Managed_By_Id"));
        Reply.put(loOrder, "Order_Given_By", Store.str(loMaster, "Order_Given_By"));
        Reply.put(loOrder, "Order_Given_To", Store.str(loMaster, "Order_Given_To"));
        Reply.put(loOrder, "Customer_OfferNo", Store.str(loMaster, "Customer_OfferNo"));
        Reply.put(loOrder, "Due_Days", loMaster.optInt("Due_Days"));
        Reply.put(loOrder, "Dhara_Days", loMaster.optInt("Dhara_Days"));
        Reply.put(loOrder, "Dhara_Per", loMaster.optDouble("Dhara_Per", 0));
        Reply.put(loOrder, "Order_Narration", Store.str(loMaster, "Order_Narration"));
        Reply.put(loOrder, "Items", laLines);
        Reply.put(loOrder, "Is_Approve", null);
        Reply.put(loOrder, "Confirm_Date", null);
        for (int i = 0; i < laLines.length(); i++) {
            Reply.put(laLines.optJSONObject(i), "Det_IsApprove", null);
        }
        boolean lbApproved = loMaster.optBoolean("Is_Approve") && canDecide(loStore, loUser, loOrder);
        if (lbApproved) {
            setDecision(loOrder, true);
        }
        if (!lbEdit) {
            loStore.table("purchaseOrders").add(loOrder);
        }
        String lsState = lbApproved ? " (approved)" : " (waiting for approval)";
        loStore.notifyOrder(loOrder, liUserId, (lbEdit ? "Order " + describe(loStore, loOrder) + " was changed by " + name(loUser)
                : "New order " + describe(loStore, loOrder) + " from " + name(loUser)) + lsState + ".");
        return Reply.put(Reply.ok("Order " + label(loOrder) + (lbEdit ? " updated" : " saved") + lsState + "."), "VoucherNo", loOrder.optInt("OrderNo"));
    }
}
