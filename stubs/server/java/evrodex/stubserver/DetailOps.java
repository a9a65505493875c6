/*
 * Stand-in for the app's web service (stubs/server): the lists behind the home cards
 * (DashboardDetail), and the request filters they share with the printed reports.
 */
package evrodex.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GetPurchaseOrderReport, GetSalesInvoiceReport, GetSalesReturnReport, ReceiptPaymentRegister,
 * GetCommissionInvoiceReport: the records the user may see (Store.visibleTo) that pass every
 * filter the request sets, newest first. For the same day and filters they are exactly the
 * records the Dashboard counts.
 */
public final class DetailOps implements Area {
    @Override
    public void register(StubServer aoServer) {
        aoServer.op("GetPurchaseOrderReport", DetailOps::orders);
        aoServer.op("GetSalesInvoiceReport", DetailOps::sales);
        aoServer.op("GetSalesReturnReport", DetailOps::salesReturns);
        aoServer.op("ReceiptPaymentRegister", DetailOps::payments);
        aoServer.op("GetCommissionInvoiceReport", DetailOps::commissions);
    }

    /** Orders dated (OrderDate) in EntryDateFrom..EntryDateTo / InvoiceDateFrom..InvoiceDateTo. */
    static JSONObject orders(Call aoCall) {
        Filter loFilter = new Filter(aoCall);
        Store loStore = aoCall.store;
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loOrder : loFilter.rows("purchaseOrders", "OrderDate", "OrderNo", true)) {
            double[] laTotals = orderTotals(loOrder);
            JSONObject loRow = new JSONObject();
            Reply.put(loRow, "Company_ID", loOrder.optInt("Company_ID"));
            Reply.put(loRow, "Company_Name", loFilter.company(loOrder.optInt("Company_ID")));
            Reply.put(loRow, "Location_ID", loOrder.optInt("Location_ID"));
            Reply.put(loRow, "Year_ID", loOrder.optInt("Year_ID"));
            Reply.put(loRow, "Book_Code", Store.str(loOrder, "Book_Code"));
            Reply.put(loRow, "Book_Name", "Purchase Order");
            Reply.put(loRow, "OrderNo", loOrder.optInt("OrderNo"));
            Reply.put(loRow, "OrderDate", Dates.dmy(loOrder.optLong("OrderDate")));
            Reply.put(loRow, "Customer_Group_ID", loStore.customerGroupOf(loOrder));
            Reply.put(loRow, "Customer_Group_Name", loFilter.group(loStore.customerGroupOf(loOrder)));
            Reply.put(loRow, "Supplier_Group_ID", loStore.supplierGroupOf(loOrder));
            Reply.put(loRow, "Supplier_Group_Name", loFilter.group(loStore.supplierGroupOf(loOrder)));
            Reply.put(loRow, "Transport_ID", loOrder.optInt("Transport_ID"));
            Reply.put(loRow, "Transport_Name", loFilter.transport(loOrder.optInt("Transport_ID")));
            Reply.put(loRow, "Order_Narration", Store.str(loOrder, "Order_Narration"));
            Reply.put(loRow, "Order_Given_By", Store.str(loOrder, "Order_Given_By"));
            Reply.put(loRow, "Customer_OfferNo", Store.str(loOrder, "Customer_OfferNo"));
            Reply.put(loRow, "Due_Days", loOrder.optInt("Due_Days"));
            Reply.put(loRow, "Order_Source", Store.str(loOrder, "Order_Source"));
            Reply.put(loRow, "Total_Pcs", Math.round(laTotals[0]));
            Reply.put(loRow, "Total_Mts", laTotals[1]);
            Reply.put(loRow, "Total_Amount", laTotals[2]);
            Reply.put(loRow, "Parcel", Math.round(laTotals[3]));
            Reply.put(loRow, "Is_Approve", loOrder.isNull("Is_Approve") ? null : loOrder.optBoolean("Is_Approve"));
            Reply.put(loRow, "Is_Allow_Approval", mayApprove(loFilter.user));
            laRows.add(loRow);
        }
        return list(laRows);
    }

    /** Sales invoices dated (InvoiceDate) in EntryDateFrom..EntryDateTo / InvoiceDateFrom..InvoiceDateTo. */
    static JSONObject sales(Call aoCall) {
        Filter loFilter = new Filter(aoCall);
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loInvoice : loFilter.rows("salesInvoices", "InvoiceDate", "VoucherNo", true)) {
            JSONObject loRow = parties(loFilter, loInvoice, "Sales Invoice");
            for (String lsKey : new String[]{"VoucherNo", "Supplier_Invoice_No", "OrderNo", "LRNO", "CaseNo", "Weight", "Total_Pcs", "Total_Qty",
                    "GrossAmount", "Tax_Amount", "Bill_Amount", "Due_Days"}) {
                Reply.put(loRow, lsKey, loInvoice.opt(lsKey));
            }
            Reply.put(loRow, "InvoiceDate", Dates.dmy(loInvoice.optLong("InvoiceDate")));
            Reply.put(loRow, "LRDate", loInvoice.isNull("LRDate") ? "" : Dates.dmy(loInvoice.optLong("LRDate")));
            Reply.put(loRow, "Broker_Name", loFilter.broker(loInvoice.optInt("Agent_ID")));
            laRows.add(loRow);
        }
        return list(laRows);
    }

    /** Sales returns dated (Retun_Date) in EntryDateFrom..EntryDateTo / DateFrom..DateTo. */
    static JSONObject salesReturns(Call aoCall) {
        Filter loFilter = new Filter(aoCall);
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loReturn : loFilter.rows("salesReturns", "Retun_Date", "SalesReturnNo", true)) {
            JSONObject loRow = parties(loFilter, loReturn, "Sales Return");
            for (String lsKey : new String[]{"SalesReturnNo", "Against_VoucherNo", "LRNO", "Delivery_At", "Total_Pcs", "GrossAmount", "Tax_Amount",
                    "Bill_Amount", "LessRemark"}) {
                Reply.put(loRow, lsKey, loReturn.opt(lsKey));
            }
            Reply.put(loRow, "Retun_Date", Dates.dmy(loReturn.optLong("Retun_Date")));
            Reply.put(loRow, "LRDate", loReturn.isNull("LRDate") ? "" : Dates.dmy(loReturn.optLong("LRDate")));
            laRows.add(loRow);
        }
        return list(laRows);
    }

    /**
     * Receipts/payments dated (Entry_Date) in DateFrom..DateTo, voucher numbers in
     * FromVoucherNo..ToVoucherNo (each bound when above 0); EndIndex above 0 keeps rows
     * StartIndex..EndIndex (counted from 1).
     */
    static JSONObject payments(Call aoCall) {
        Filter loFilter = new Filter(aoCall);
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loPayment : loFilter.rows("receiptPayments", "Entry_Date", "VoucherNo", true)) {
            int liNo = loPayment.optInt("VoucherNo");
            if ((aoCall.i("FromVoucherNo") > 0 && liNo < aoCall.i("FromVoucherNo")) || (aoCall.i("ToVoucherNo") > 0 && liNo > aoCall.i("ToVoucherNo"))) {
                continue;
            }
            JSONObject loRow = parties(loFilter, loPayment, "Receipt / Payment");
            for (String lsKey : new String[]{"Receipt_Payment_ID", "VoucherNo", "Customer_Ledger_ID", "Supplier_Ledger_ID", "Amount",
                    "Invoice_Detail_Narration", "Cheque_No", "Drawn_Bank", "Narration"}) {
                Reply.put(loRow, lsKey, loPayment.opt(lsKey));
            }
            Reply.put(loRow, "Entry_Date", Dates.wcf(loPayment.optLong("Entry_Date")));
            Reply.put(loRow, "Cheque_Date", loPayment.isNull("Cheque_Date") ? null : Dates.wcf(loPayment.optLong("Cheque_Date")));
            Reply.put(loRow, "Comm_Company_Id", loPayment.optInt("Comm_Company_Id"));
            laRows.add(loRow);
        }
        int liEnd = aoCall.i("EndIndex");
        if (liEnd > 0) {
            int liStart = Math.max(aoCall.i("StartIndex"), 1);
            laRows = liStart > laRows.size() ? new ArrayList<JSONObject>() : laRows.subList(liStart - 1, Math.min(liEnd, laRows.size()));
        }
        return list(laRows);
    }

    /**
     * Commission invoices dated (Invoice_Date) in InvoiceDateFrom..InvoiceDateTo whose BillNo
     * contains BillNo; with IsOutStanding only those still pending (Commission_Amount − Paid_Amount
     * above 0, the reply's NetAmount), as the Dashboard counts them.
     */
    static JSONObject commissions(Call aoCall) {
        Filter loFilter = new Filter(aoCall);
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loInvoice : loFilter.rows("commissionInvoices", "Invoice_Date", "VoucherNo", true)) {
            double ldPending = pendingCommission(loInvoice);
            if ((aoCall.b("IsOutStanding") && ldPending <= 0.005) || !Store.contains(Store.str(loInvoice, "BillNo"), aoCall.s("BillNo"))) {
                continue;
            }
            double ldCommission = loInvoice.optDouble("Commission_Amount", 0);
            JSONObject loRow = new JSONObject();
            for (String lsKey : new String[]{"Company_ID", "Book_Code", "VoucherNo", "BillNo", "BillAmount", "Comm_Rate", "Commission_Amount",
                    "Tax_Type", "I_Gst_Per", "Paid_Amount", "Invoice_BillNos", "Narration"}) {
                Reply.put(loRow, lsKey, loInvoice.opt(lsKey));
            }
            Reply.put(loRow, "Book_Name", "Commission Invoice");
            Reply.put(loRow, "Company_Name", loFilter.company(loInvoice.optInt("Company_ID")));
            Reply.put(loRow, "Invoice_Date", Dates.dMonY(loInvoice.optLong("Invoice_Date")));
            Reply.put(loRow, "Receipt_Payment_Company_Id", loInvoice.optInt("Billing_Company_ID"));
            Reply.put(loRow, "Supplier_ID", loInvoice.optInt("Supplier_Ledger_ID"));
            Reply.put(loRow, "Supplier_Name", loFilter.ledger(loInvoice.optInt("Supplier_Ledger_ID")));
            Reply.put(loRow, "I_Gst_Amt", Math.round(ldCommission * loInvoice.optDouble("I_Gst_Per", 0)) / 100.0);
            Reply.put(loRow, "NetAmount", ldPending);
            laRows.add(loRow);
        }
        return list(laRows);
    }

    private static JSONObject list(List<JSONObject> aaRows) {
        return Reply.ok(aaRows.isEmpty() ? "No records found." : "Success", aaRows);
    }

    /** The company, book and both parties (ledger and group) of an invoice, return or payment. */
    private static JSONObject parties(Filter aoFilter, JSONObject aoRecord, String asBookName) {
        Store loStore = aoFilter.store;
        JSONObject loRow = new JSONObject();
        Reply.put(loRow, "Company_ID", aoRecord.optInt("Company_ID"));
        Reply.put(loRow, "Company_Name", aoFilter.company(aoRecord.optInt("Company_ID")));
        Reply.put(loRow, "Location_ID", aoRecord.optInt("Location_ID"));
        Reply.put(loRow, "Year_ID", aoRecord.optInt("Year_ID"));
        Reply.put(loRow, "Book_Code", Store.str(aoRecord, "Book_Code"));
        Reply.put(loRow, "Book_Name", asBookName);
        Reply.put(loRow, "Customer_Name", aoFilter.ledger(aoRecord.optInt("Customer_Ledger_ID")));
        Reply.put(loRow, "Customer_Group_Name", aoFilter.group(loStore.customerGroupOf(aoRecord)));
        Reply.put(loRow, "Supplier_Name", aoFilter.ledger(aoRecord.optInt("Supplier_Ledger_ID")));
        Reply.put(loRow, "Supplier_Group_Name", aoFilter.group(loStore.supplierGroupOf(aoRecord)));
        JSONObject loCustomer = loStore.find("ledgers", "Ledger_ID", aoRecord.optInt("Customer_Ledger_ID"));
        Reply.put(loRow, "City_Name", loCustomer == null ? "" : Store.str(loCustomer, "City_Name"));
        if (aoRecord.has("Transport_ID")) {
            Reply.put(loRow, "Transport_Name", aoFilter.transport(aoRecord.optInt("Transport_ID")));
        }
        return loRow;
    }

    /** Staff (account type 0) with code A or P approve orders; the app offers it only on pending ones. */
    static boolean mayApprove(JSONObject aoUser) {
        String lsCode = Store.str(aoUser, "Code");
        return aoUser.optInt("Account_Type_Id") == 0 && ("A".equals(lsCode) || "P".equals(lsCode));
    }

    /** {pcs, mts, amount, bales} of an order's item lines; amount = Rate × Pcs. */
    static double[] orderTotals(JSONObject aoOrder) {
        double[] laTotals = new double[4];
        JSONArray laItems = aoOrder.optJSONArray("Items");
        for (int i = 0; laItems != null && i < laItems.length(); i++) {
            JSONObject loLine = laItems.optJSONObject(i);
            laTotals[0] += loLine.optDouble("Pcs", 0);
            laTotals[1] += loLine.optDouble("Mts", 0);
            laTotals[2] += lineAmount(loLine);
            laTotals[3] += loLine.optDouble("No_Of_Bale", 0);
        }
        return laTotals;
    }

    static double lineAmount(JSONObject aoLine) {
        return aoLine.optDouble("Rate", 0) * aoLine.optDouble("Pcs", 0);
    }

    static double pendingCommission(JSONObject aoInvoice) {
        return Math.round((aoInvoice.optDouble("Commission_Amount", 0) - aoInvoice.optDouble("Paid_Amount", 0)) * 100) / 100.0;
    }

    /**
     * The filters a list or print request sets, each only when given (an id above 0, a non-empty
     * text or date): CompanyID, SupplierGroupID, CustomerGroupID, Managed_By_Id (Store.matches),
     * YearID, LocationID, BookCode, VoucherNo (the record's own number), Customer_ID / Supplier_ID
     * (the record's ledger, or for an order a ledger of its group), BrokerID, TransportID, the item
     * (ItemID / ItemId / ItemTypeId: the record must have such an item line) and every date pair
     * sent (InvoiceDate-, EntryDate-, OrderDate-, Date- From/To), all on the record's one date. Ids
     * of -1 (text typed but nothing picked) set no filter, as 0. CityId is not applied: the app
     * always sends 0 (ReportFilter never sets miCityId).
     */
    static final class Filter {
        static final String[] DATE_PAIRS = {"InvoiceDate", "EntryDate", "OrderDate", "Date"};

        final Call call;
        final Store store;
        final JSONObject user;

        Filter(Call aoCall) {
            call = aoCall;
            store = aoCall.store;
            user = aoCall.user();
        }

        /** The table's records that keep() passes, by date (newest first when abNewestFirst). */
        List<JSONObject> rows(String asTable, final String asDateKey, String asNoKey, boolean abNewestFirst) {
            List<JSONObject> laRows = new ArrayList<>();
            for (JSONObject loRow : store.table(asTable)) {
                if (keep(loRow, asDateKey, asNoKey)) {
                    laRows.add(loRow);
                }
            }
            Collections.sort(laRows, (a, b) -> Long.compare(a.optLong(asDateKey), b.optLong(asDateKey)));
            if (abNewestFirst) {
                Collections.reverse(laRows);
            }
            return laRows;
        }

        /** Whether the user may see the record and it passes every filter sent; asDateKey null skips the dates. */
        boolean keep(JSONObject aoRow, String asDateKey, String asNoKey) {
            if (!store.visibleTo(user, aoRow)
                    || !store.matches(aoRow, call.i("CompanyID"), call.i("SupplierGroupID"), call.i("CustomerGroupID"), call.i("Managed_By_Id"))
                    || !id(aoRow, "YearID", "Year_ID") || !id(aoRow, "LocationID", "Location_ID") || !id(aoRow, "VoucherNo", asNoKey)
                    || !id(aoRow, "BrokerID", "Agent_ID") || !id(aoRow, "TransportID", "Transport_ID")
                    || !ledger(aoRow, "Customer_ID", "Customer_Ledger_ID", true) || !ledger(aoRow, "Supplier_ID", "Supplier_Ledger_ID", false)
                    || (!call.s("BookCode").isEmpty() && !call.s("BookCode").equalsIgnoreCase(Store.str(aoRow, "Book_Code")))) {
                return false;
            }
            if (itemFilter() && lines(aoRow).isEmpty()) {
                return false;
            }
            for (String lsPair : asDateKey == null ? new String[0] : DATE_PAIRS) {
                if (!Dates.inRange(aoRow.optLong(asDateKey), call.date(lsPair + "From"), call.date(lsPair + "To"))) {
                    return false;
                }
            }
            return true;
        }

        private boolean id(JSONObject aoRow, String asRequestKey, String asRowKey) {
            return asRowKey == null || call.i(asRequestKey) <= 0 || !aoRow.has(asRowKey) || aoRow.optInt(asRowKey) == call.i(asRequestKey);
        }

        private boolean ledger(JSONObject aoRow, String asRequestKey, String asRowKey, boolean abCustomer) {
            int liId = call.i(asRequestKey);
            if (liId <= 0) {
                return true;
            }
            if (aoRow.has(asRowKey)) {
                return aoRow.optInt(asRowKey) == liId;
            }
            JSONObject loLedger = store.find("ledgers", "Ledger_ID", liId);
            return loLedger != null && loLedger.optInt("Ledger_Group_ID") == (abCustomer ? store.customerGroupOf(aoRow) : store.supplierGroupOf(aoRow));
        }

        int itemId() {
            return Math.max(call.i("ItemID"), call.i("ItemId"));
        }

        boolean itemFilter() {
            return itemId() > 0 || call.i("ItemTypeId") > 0;
        }

        /** The record's item lines that match the item filters sent (all when none is sent). */
        List<JSONObject> lines(JSONObject aoRow) {
            List<JSONObject> laLines = new ArrayList<>();
            JSONArray laItems = aoRow.optJSONArray("Items");
            for (int i = 0; laItems != null && i < laItems.length(); i++) {
                JSONObject loLine = laItems.optJSONObject(i);
                JSONObject loItem = store.find("items", "Item_ID", loLine.optInt("Item_ID"));
                if ((itemId() <= 0 || loLine.optInt("Item_ID") == itemId())
                        && (call.i("ItemTypeId") <= 0 || (loItem != null && loItem.optInt("Item_Type_ID") == call.i("ItemTypeId")))) {
                    laLines.add(loLine);
                }
            }
            return laLines;
        }

        String company(int aiId) {
            return store.nameOf("companies", "Company_ID", aiId, "Company_Name");
        }

        String ledger(int aiId) {
            return store.nameOf("ledgers", "Ledger_ID", aiId, "Ledger_Name");
        }

        String group(int aiId) {
            return store.nameOf("ledgerGroups", "Ledger_Group_ID", aiId, "Group_Name");
        }

        String transport(int aiId) {
            return store.nameOf("transports", "Transport_ID", aiId, "Transport_Name");
        }

        String broker(int aiId) {
            return store.nameOf("brokers", "Agent_ID", aiId, "Aagent_Name");
        }

        String item(int aiId) {
            return store.nameOf("items", "Item_ID", aiId, "Item_Name");
        }

        String userName(int aiId) {
            return store.nameOf("users", "User_Id", aiId, "User_Display_Name");
        }
    }
}
