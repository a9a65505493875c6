/*
 * Stand-in for the app's web service (stubs/server): the report menu (GetReportModules,
 * GetReports) and the print services that write each report as a PDF.
 */
package evrodex.stubserver;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * GetReportModules and GetReports read the seed's reportModules and reports tables. Every print
 * service takes the filters ReportFilter / ReportLiteFragment send (applied by DetailOps.Filter,
 * so only records the user may see), writes the matching records as a PDF table with totals,
 * serves it under /files/ and answers Status 1 with its URL as the Message.
 */
public final class ReportOps implements Area {
    private interface Report {
        void write(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException;
    }

    @Override
    public void register(StubServer aoServer) {
        aoServer.op("GetReportModules", ReportOps::modules);
        aoServer.op("GetReports", ReportOps::reports);
        print(aoServer, "PrintSalesInvoiceRegisterReport", "Sales Invoice Register", ReportOps::salesRegister);
        print(aoServer, "PrintSalesInvoiceDetailReport", "Sales Invoice Detail", ReportOps::salesDetail);
        print(aoServer, "PrintBiltyDetailReport", "Bilty (LR) Detail", ReportOps::bilty);
        print(aoServer, "PrintSupplierPurchaserWiseSalesReport", "Purchaser / Supplier Wise Sales", ReportOps::purchaserWise);
        print(aoServer, "PrintMonthlySalesReport", "Monthly Sales", ReportOps::monthly);
        print(aoServer, "PrintPurchaseOrderSummaryReport", "Purchase Order Summary", ReportOps::orderSummary);
        print(aoServer, "PrintPurchaseOrderDetailReport", "Purchase Order Detail", ReportOps::orderDetail);
        print(aoServer, "PrintSalesReturnSummaryReport", "Sales Return (GR) Summary", ReportOps::returnSummary);
        print(aoServer, "PrintSalesReturnDetailReport", "Sales Return (GR) Detail", ReportOps::returnDetail);
        print(aoServer, "PrintBillReceiptChequeDetailsReport", "Bill Receipt Cheque Details", ReportOps::receiptCheques);
        print(aoServer, "PrintBillReceiptDetailsReport", "Bill Receipt Details", ReportOps::receipts);
        print(aoServer, "PrintLedgerOutstandingReport", "Ledger Wise Outstanding", ReportOps::ledgerOutstanding);
        print(aoServer, "PrintOutstandingSummaryReport", "Outstanding Summary", ReportOps::outstandingSummary);
        print(aoServer, "PrintSalesInvoiceOutstanding", "Sales Invoice Outstanding", ReportOps::invoiceOutstanding);
        print(aoServer, "PrintLedgerReport", "Ledger Statement", ReportOps::ledgerStatement);
    }

    /** Token: every report module (ReportsManager keeps those open to the user's account type). */
    static JSONObject modules(Call aoCall) {
        aoCall.user();
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loModule : aoCall.store.table("reportModules")) {
            laRows.add(Store.copy(loModule));
        }
        return Reply.ok(laRows.isEmpty() ? "No reports found." : "Success", laRows);
    }

    /**
     * Token + ReportType + SubType (a module's Report_Type / Report_SubType; an empty SubType takes
     * every sub type): its reports with their Print_Service and the filter fields each shows.
     * Refused when the module is not open to the user's account type.
     */
    static JSONObject reports(Call aoCall) {
        JSONObject loUser = aoCall.user();
        int liType = loUser.optInt("Account_Type_Id");
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loModule : aoCall.store.table("reportModules")) {
            if (!Store.str(loModule, "Report_Type").equalsIgnoreCase(aoCall.s("ReportType"))
                    || !(aoCall.s("SubType").isEmpty() || Store.str(loModule, "Report_SubType").equalsIgnoreCase(aoCall.s("SubType")))) {
                continue;
            }
            if ((liType == 1 && !loModule.optBoolean("Is_Allow_Customer")) || (liType == 2 && !loModule.optBoolean("Is_Allow_Supplier"))) {
                return Reply.fail("These reports are not available to you.");
            }
            for (JSONObject loReport : aoCall.store.table("reports")) {
                if (loReport.optInt("Module_ID") == loModule.optInt("Module_ID")) {
                    laRows.add(Store.copy(loReport));
                }
            }
        }
        return Reply.ok(laRows.isEmpty() ? "No reports found." : "Success", laRows);
    }

    private static void print(StubServer aoServer, final String asMethod, final String asTitle, final Report aoReport) {
        aoServer.op(asMethod, aoCall -> {
            DetailOps.Filter loFilter = new DetailOps.Filter(aoCall);
            PdfOps.Doc loDoc = new PdfOps.Doc(Store.str(aoCall.store.object("config"), "App_Firm_Name"), asTitle, true);
            loDoc.text(criteria(loFilter), false, 9);
            loDoc.text("Printed " + new SimpleDateFormat("dd/MMM/yyyy HH:mm", Locale.ENGLISH).format(System.currentTimeMillis())
                    + " for " + Store.str(loFilter.user, "User_Display_Name"), false, 9);
            loDoc.gap();
            aoReport.write(loFilter, loDoc);
            String lsName = asMethod.replace("Print", "") + "-" + loFilter.user.optInt("User_Id") + ".pdf";
            return Reply.ok(aoCall.server.publish(lsName, loDoc.bytes(), "application/pdf"));
        });
    }

    /** The filters the request sets, in words, for the report's heading. */
    private static String criteria(DetailOps.Filter aoFilter) {
        Call loCall = aoFilter.call;
        List<String> laParts = new ArrayList<>();
        for (String lsPair : DetailOps.Filter.DATE_PAIRS) {
            if (!loCall.s(lsPair + "From").isEmpty() || !loCall.s(lsPair + "To").isEmpty()) {
                laParts.add("Period " + or(loCall.s(lsPair + "From"), "start") + " to " + or(loCall.s(lsPair + "To"), "today"));
            }
        }
        name(laParts, "Company", aoFilter.company(loCall.i("CompanyID")));
        name(laParts, "Customer group", aoFilter.group(loCall.i("CustomerGroupID")));
        name(laParts, "Supplier group", aoFilter.group(loCall.i("SupplierGroupID")));
        name(laParts, "Customer", aoFilter.ledger(loCall.i("Customer_ID")));
        name(laParts, "Supplier", aoFilter.ledger(loCall.i("Supplier_ID")));
        name(laParts, "Ledger", aoFilter.ledger(loCall.i("From_Ledger_Id")));
        name(laParts, "Purchaser", aoFilter.userName(loCall.i("Managed_By_Id")));
        name(laParts, "Broker", aoFilter.broker(loCall.i("BrokerID")));
        name(laParts, "Transport", aoFilter.transport(loCall.i("TransportID")));
        name(laParts, "Item", aoFilter.item(aoFilter.itemId()));
        name(laParts, "Item type", aoFilter.store.nameOf("itemTypes", "Item_Type_ID", loCall.i("ItemTypeId"), "Item_Type"));
        name(laParts, "Voucher No", loCall.i("VoucherNo") > 0 ? String.valueOf(loCall.i("VoucherNo")) : "");
        name(laParts, "Book", loCall.s("BookCode"));
        if (loCall.i("FromDueDays") > 0 || loCall.i("ToDueDays") > 0) {
            laParts.add("Bills over " + loCall.i("FromDueDays") + " days old" + (loCall.i("ToDueDays") > 0 ? ", up to " + loCall.i("ToDueDays") : ""));
        }
        if (loCall.b("IsOutStanding")) {
            laParts.add("Outstanding only");
        }
        return laParts.isEmpty() ? "All records" : String.join("  |  ", laParts);
    }

    private static void name(List<String> aaParts, String asLabel, String asName) {
        if (!asName.isEmpty()) {
            aaParts.add(asLabel + ": " + asName);
        }
    }

    private static String or(String asText, String asElse) {
        return asText.isEmpty() ? asElse : asText;
    }

    private static String no(JSONObject aoRow, String asNoKey) {
        return Store.str(aoRow, "Book_Code") + "/" + aoRow.optInt(asNoKey);
    }

    private static String day(JSONObject aoRow, String asKey) {
        return aoRow.isNull(asKey) ? "" : Dates.dMonY(aoRow.optLong(asKey));
    }

    private static String num(double adValue) {
        return PdfOps.number(adValue);
    }

    private static String money(double adValue) {
        return PdfOps.money(adValue);
    }

    private static void none(List<?> aaRows, PdfOps.Doc aoDoc) throws IOException {
        if (aaRows.isEmpty()) {
            aoDoc.text("No records found.", false, 9);
        }
    }

    // ---- sales ------------------------------------------------------------------------------

    private static List<JSONObject> invoices(DetailOps.Filter aoFilter) {
        return aoFilter.rows("salesInvoices", "InvoiceDate", "VoucherNo", false);
    }

    static void salesRegister(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        aoDoc.table(new String[]{"Date", "Bill No", "Customer", "Supplier", "Sup. Bill No", "Pcs", "Mts", "Gross", "Tax", "Bill Amount"},
                new float[]{7, 5, 16, 16, 7, 5, 6, 8, 7, 9});
        double[] laSum = new double[5];
        List<JSONObject> laRows = invoices(aoFilter);
        for (JSONObject loRow : laRows) {
            double[] laValues = {loRow.optDouble("Total_Pcs", 0), loRow.optDouble("Total_Qty", 0), loRow.optDouble("GrossAmount", 0),
                    loRow.optDouble("Tax_Amount", 0), loRow.optDouble("Bill_Amount", 0)};
            add(laSum, laValues);
            aoDoc.row(day(loRow, "InvoiceDate"), no(loRow, "VoucherNo"), aoFilter.ledger(loRow.optInt("Customer_Ledger_ID")),
                    aoFilter.ledger(loRow.optInt("Supplier_Ledger_ID")), Store.str(loRow, "Supplier_Invoice_No"),
                    num(laValues[0]), num(laValues[1]), money(laValues[2]), money(laValues[3]), money(laValues[4]));
        }
        none(laRows, aoDoc);
        aoDoc.total("Total", laRows.size() + " bills", "", "", "", num(laSum[0]), num(laSum[1]), money(laSum[2]), money(laSum[3]), money(laSum[4]));
    }

    /** Each invoice's item lines (only the item asked for, if any). */
    static void salesDetail(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        itemLines(aoFilter, aoDoc, invoices(aoFilter), "VoucherNo", "InvoiceDate");
    }

    private static void itemLines(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc, List<JSONObject> aaRows, String asNoKey, String asDateKey)
            throws IOException {
        aoDoc.table(new String[]{"No", "Date", "Customer", "Supplier", "Item", "Pcs", "Mts", "Rate", "Amount"}, new float[]{5, 7, 15, 15, 15, 5, 6, 6, 9});
        double[] laSum = new double[3];
        for (JSONObject loRow : aaRows) {
            boolean lbFirst = true;
            for (JSONObject loLine : aoFilter.lines(loRow)) {
                double[] laValues = {loLine.optDouble("Pcs", 0), loLine.optDouble("Mts", 0), DetailOps.lineAmount(loLine)};
                add(laSum, laValues);
                aoDoc.row(lbFirst ? no(loRow, asNoKey) : "", lbFirst ? day(loRow, asDateKey) : "",
                        lbFirst ? aoFilter.ledger(loRow.optInt("Customer_Ledger_ID")) : "", lbFirst ? aoFilter.ledger(loRow.optInt("Supplier_Ledger_ID")) : "",
                        aoFilter.item(loLine.optInt("Item_ID")), num(laValues[0]), num(laValues[1]),
                        money(loLine.optDouble("Rate", 0)) + " /" + Store.str(loLine, "Unit_Type"), money(laValues[2]));
                lbFirst = false;
            }
        }
        none(aaRows, aoDoc);
        aoDoc.total("Total", aaRows.size() + (asNoKey.equals("VoucherNo") ? " bills" : " returns"), "", "", "", num(laSum[0]), num(laSum[1]), "",
                money(laSum[2]));
    }

    static void bilty(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        aoDoc.table(new String[]{"Bill No", "Date", "Customer", "City", "Transport", "LR No", "LR Date", "Cases", "Weight", "Pcs", "Bill Amount"},
                new float[]{5, 7, 15, 7, 11, 8, 7, 4, 5, 4, 8});
        List<JSONObject> laRows = invoices(aoFilter);
        double[] laSum = new double[3];
        for (JSONObject loRow : laRows) {
            JSONObject loCustomer = aoFilter.store.find("ledgers", "Ledger_ID", loRow.optInt("Customer_Ledger_ID"));
            double[] laValues = {loRow.optDouble("Weight", 0), loRow.optDouble("Total_Pcs", 0), loRow.optDouble("Bill_Amount", 0)};
            add(laSum, laValues);
            aoDoc.row(no(loRow, "VoucherNo"), day(loRow, "InvoiceDate"), aoFilter.ledger(loRow.optInt("Customer_Ledger_ID")),
                    loCustomer == null ? "" : Store.str(loCustomer, "City_Name"), aoFilter.transport(loRow.optInt("Transport_ID")),
                    Store.str(loRow, "LRNO"), day(loRow, "LRDate"), Store.str(loRow, "CaseNo"), num(laValues[0]), num(laValues[1]), money(laValues[2]));
        }
        none(laRows, aoDoc);
        aoDoc.total("Total", laRows.size() + " bills", "", "", "", "", "", "", num(laSum[0]), num(laSum[1]), money(laSum[2]));
    }

    /** Sales per purchaser (the manager of the supplier group), then per supplier. */
    static void purchaserWise(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        Map<String, Map<String, double[]>> laPurchasers = new LinkedHashMap<>();
        List<JSONObject> laRows = invoices(aoFilter);
        for (JSONObject loRow : laRows) {
            String lsPurchaser = or(aoFilter.userName(aoFilter.store.managerOf(loRow)), "(none)");
            Map<String, double[]> laSuppliers = laPurchasers.get(lsPurchaser);
            if (laSuppliers == null) {
                laSuppliers = new LinkedHashMap<>();
                laPurchasers.put(lsPurchaser, laSuppliers);
            }
            String lsSupplier = aoFilter.ledger(loRow.optInt("Supplier_Ledger_ID"));
            if (!laSuppliers.containsKey(lsSupplier)) {
                laSuppliers.put(lsSupplier, new double[4]);
            }
            add(laSuppliers.get(lsSupplier), new double[]{1, loRow.optDouble("Total_Pcs", 0), loRow.optDouble("Total_Qty", 0), loRow.optDouble("Bill_Amount", 0)});
        }
        aoDoc.table(new String[]{"Purchaser", "Supplier", "Bills", "Pcs", "Mts", "Bill Amount"}, new float[]{14, 22, 5, 6, 7, 10});
        double[] laTotal = new double[4];
        for (Map.Entry<String, Map<String, double[]>> loPurchaser : laPurchasers.entrySet()) {
            double[] laSub = new double[4];
            for (Map.Entry<String, double[]> loSupplier : loPurchaser.getValue().entrySet()) {
                double[] laValues = loSupplier.getValue();
                add(laSub, laValues);
                aoDoc.row(loPurchaser.getKey(), loSupplier.getKey(), num(laValues[0]), num(laValues[1]), num(laValues[2]), money(laValues[3]));
            }
            add(laTotal, laSub);
            aoDoc.total(loPurchaser.getKey() + " total", "", num(laSub[0]), num(laSub[1]), num(laSub[2]), money(laSub[3]));
        }
        none(laRows, aoDoc);
        aoDoc.total("Grand total", "", num(laTotal[0]), num(laTotal[1]), num(laTotal[2]), money(laTotal[3]));
    }

    static void monthly(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        Map<String, double[]> laMonths = new LinkedHashMap<>();
        List<JSONObject> laRows = invoices(aoFilter);
        for (JSONObject loRow : laRows) {
            String lsMonth = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(loRow.optLong("InvoiceDate"));
            if (!laMonths.containsKey(lsMonth)) {
                laMonths.put(lsMonth, new double[6]);
            }
            add(laMonths.get(lsMonth), new double[]{1, loRow.optDouble("Total_Pcs", 0), loRow.optDouble("Total_Qty", 0), loRow.optDouble("GrossAmount", 0),
                    loRow.optDouble("Tax_Amount", 0), loRow.optDouble("Bill_Amount", 0)});
        }
        aoDoc.table(new String[]{"Month", "Bills", "Pcs", "Mts", "Gross", "Tax", "Bill Amount"}, new float[]{10, 5, 6, 7, 10, 9, 10});
        double[] laTotal = new double[6];
        for (Map.Entry<String, double[]> loMonth : laMonths.entrySet()) {
            double[] laValues = loMonth.getValue();
            add(laTotal, laValues);
            aoDoc.row(loMonth.getKey(), num(laValues[0]), num(laValues[1]), num(laValues[2]), money(laValues[3]), money(laValues[4]), money(laValues[5]));
        }
        none(laRows, aoDoc);
        aoDoc.total("Total", num(laTotal[0]), num(laTotal[1]), num(laTotal[2]), money(laTotal[3]), money(laTotal[4]), money(laTotal[5]));
    }

    // ---- purchase orders --------------------------------------------------------------------

    /**
     * Per order line {ordered pcs, balance pcs}: what sales invoices carrying the
     * order's Order_Company_ID / OrderNo have not yet delivered of that item (earlier lines of
     * the same item first).
     */
    static Map<JSONObject, double[]> orderLines(Store aoStore, JSONObject aoOrder) {
        Map<Integer, double[]> laInvoiced = new LinkedHashMap<>();
        for (JSONObject loInvoice : aoStore.table("salesInvoices")) {
            if (loInvoice.optInt("OrderNo") != aoOrder.optInt("OrderNo") || loInvoice.optInt("Order_Company_ID") != aoOrder.optInt("Company_ID")) {
                continue;
            }
            JSONArray laItems = loInvoice.optJSONArray("Items");
            for (int i = 0; laItems != null && i < laItems.length(); i++) {
                JSONObject loLine = laItems.optJSONObject(i);
                double[] laSum = laInvoiced.get(loLine.optInt("Item_ID"));
                if (laSum == null) {
                    laSum = new double[1];
                    laInvoiced.put(loLine.optInt("Item_ID"), laSum);
                }
                add(laSum, new double[]{loLine.optDouble("Pcs", 0)});
            }
        }
        Map<JSONObject, double[]> laLines = new IdentityHashMap<>();
        JSONArray laItems = aoOrder.optJSONArray("Items");
        for (int i = 0; laItems != null && i < laItems.length(); i++) {
            JSONObject loLine = laItems.optJSONObject(i);
            double[] laDone = laInvoiced.containsKey(loLine.optInt("Item_ID")) ? laInvoiced.get(loLine.optInt("Item_ID")) : new double[1];
            double ldPcs = Math.min(loLine.optDouble("Pcs", 0), laDone[0]);
            laDone[0] -= ldPcs;
            laLines.put(loLine, new double[]{loLine.optDouble("Pcs", 0), loLine.optDouble("Pcs", 0) - ldPcs});
        }
        return laLines;
    }

    private static double lineBalanceAmount(JSONObject aoLine, double[] aaBalance) {
        return aoLine.optDouble("Rate", 0) * aaBalance[1];
    }

    private static String status(JSONObject aoOrder) {
        return aoOrder.isNull("Is_Approve") ? "Pending" : aoOrder.optBoolean("Is_Approve") ? "Approved" : "Rejected";
    }

    /** With IsOutStanding: orders not rejected that still have pieces to deliver. */
    private static List<JSONObject> orders(DetailOps.Filter aoFilter) {
        List<JSONObject> laRows = new ArrayList<>();
        for (JSONObject loOrder : aoFilter.rows("purchaseOrders", "OrderDate", "OrderNo", false)) {
            double ldBalance = 0;
            for (Map.Entry<JSONObject, double[]> loLine : orderLines(aoFilter.store, loOrder).entrySet()) {
                ldBalance += loLine.getValue()[1];
            }
            if (!aoFilter.call.b("IsOutStanding") || (ldBalance > 0 && !"Rejected".equals(status(loOrder)))) {
                laRows.add(loOrder);
            }
        }
        return laRows;
    }

    static void orderSummary(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        aoDoc.table(new String[]{"Order No", "Date", "Customer Group", "Supplier Group", "Status", "Bales", "Pcs", "Amount", "Bal. Pcs", "Bal. Amount"},
                new float[]{6, 7, 15, 15, 6, 4, 5, 9, 5, 9});
        double[] laSum = new double[5];
        List<JSONObject> laRows = orders(aoFilter);
        for (JSONObject loOrder : laRows) {
            double[] laTotals = DetailOps.orderTotals(loOrder);
            double[] laBalance = new double[2];
            for (Map.Entry<JSONObject, double[]> loLine : orderLines(aoFilter.store, loOrder).entrySet()) {
                add(laBalance, new double[]{loLine.getValue()[1], lineBalanceAmount(loLine.getKey(), loLine.getValue())});
            }
            double[] laValues = {laTotals[3], laTotals[0], laTotals[2], laBalance[0], laBalance[1]};
            add(laSum, laValues);
            aoDoc.row(no(loOrder, "OrderNo"), day(loOrder, "OrderDate"), aoFilter.group(aoFilter.store.customerGroupOf(loOrder)),
                    aoFilter.group(aoFilter.store.supplierGroupOf(loOrder)), status(loOrder),
                    num(laValues[0]), num(laValues[1]), money(laValues[2]), num(laValues[3]), money(laValues[4]));
        }
        none(laRows, aoDoc);
        aoDoc.total("Total", laRows.size() + " orders", "", "", "", num(laSum[0]), num(laSum[1]), money(laSum[2]), num(laSum[3]), money(laSum[4]));
    }

    /** Order lines (only the item / item type asked for); with IsOutStanding only lines with pieces left. */
    static void orderDetail(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        aoDoc.table(new String[]{"Order No", "Date", "Customer Group", "Supplier Group", "Item", "Pcs", "Rate", "Amount", "Bal. Pcs", "Bal. Amount"},
                new float[]{6, 7, 13, 13, 14, 5, 8, 9, 5, 9});
        double[] laSum = new double[4];
        List<JSONObject> laRows = orders(aoFilter);
        for (JSONObject loOrder : laRows) {
            Map<JSONObject, double[]> laLines = orderLines(aoFilter.store, loOrder);
            boolean lbFirst = true;
            for (JSONObject loLine : aoFilter.lines(loOrder)) {
                double[] laBalance = laLines.get(loLine);
                if (aoFilter.call.b("IsOutStanding") && laBalance[1] <= 0) {
                    continue;
                }
                double[] laValues = {loLine.optDouble("Pcs", 0), DetailOps.lineAmount(loLine), laBalance[1], lineBalanceAmount(loLine, laBalance)};
                add(laSum, laValues);
                aoDoc.row(lbFirst ? no(loOrder, "OrderNo") : "", lbFirst ? day(loOrder, "OrderDate") : "",
                        lbFirst ? aoFilter.group(aoFilter.store.customerGroupOf(loOrder)) : "",
                        lbFirst ? aoFilter.group(aoFilter.store.supplierGroupOf(loOrder)) : "", aoFilter.item(loLine.optInt("Item_ID")),
                        num(laValues[0]), money(loLine.optDouble("Rate", 0)) + " /" + Store.str(loLine, "Unit_Type"), money(laValues[1]),
                        num(laValues[2]), money(laValues[3]));
                lbFirst = false;
            }
        }
        none(laRows, aoDoc);
        aoDoc.total("Total", laRows.size() + " orders", "", "", "", num(laSum[0]), "", money(laSum[1]), num(laSum[2]), money(laSum[3]));
    }

    // ---- sales returns ----------------------------------------------------------------------

    private static List<JSONObject> salesReturns(DetailOps.Filter aoFilter) {
        return aoFilter.rows("salesReturns", "Retun_Date", "SalesReturnNo", false);
    }

    static void returnSummary(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        aoDoc.table(new String[]{"GR No", "Date", "Customer", "Supplier", "Against Bill", "Transport", "LR No", "Pcs", "Amount", "Remark"},
                new float[]{5, 7, 15, 15, 7, 11, 7, 4, 8, 10});
        double[] laSum = new double[2];
        List<JSONObject> laRows = salesReturns(aoFilter);
        for (JSONObject loRow : laRows) {
            double[] laValues = {loRow.optDouble("Total_Pcs", 0), loRow.optDouble("Bill_Amount", 0)};
            add(laSum, laValues);
            aoDoc.row(no(loRow, "SalesReturnNo"), day(loRow, "Retun_Date"), aoFilter.ledger(loRow.optInt("Customer_Ledger_ID")),
                    aoFilter.ledger(loRow.optInt("Supplier_Ledger_ID")), "S1/" + loRow.optInt("Against_VoucherNo"),
                    aoFilter.transport(loRow.optInt("Transport_ID")), Store.str(loRow, "LRNO"), num(laValues[0]), money(laValues[1]),
                    Store.str(loRow, "LessRemark"));
        }
        none(laRows, aoDoc);
        aoDoc.total("Total", laRows.size() + " returns", "", "", "", "", "", num(laSum[0]), money(laSum[1]));
    }

    static void returnDetail(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        itemLines(aoFilter, aoDoc, salesReturns(aoFilter), "SalesReturnNo", "Retun_Date");
    }

    // ---- receipts ---------------------------------------------------------------------------

    private static List<JSONObject> receiptRows(DetailOps.Filter aoFilter) {
        return aoFilter.rows("receiptPayments", "Entry_Date", "VoucherNo", false);
    }

    static void receiptCheques(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        aoDoc.table(new String[]{"Voucher", "Date", "Customer", "Supplier", "Cheque No", "Bank", "Cheque Date", "Amount"},
                new float[]{5, 7, 16, 16, 7, 12, 7, 9});
        double ldSum = 0;
        List<JSONObject> laRows = receiptRows(aoFilter);
        for (JSONObject loRow : laRows) {
            ldSum += loRow.optDouble("Amount", 0);
            aoDoc.row(no(loRow, "VoucherNo"), day(loRow, "Entry_Date"), aoFilter.ledger(loRow.optInt("Customer_Ledger_ID")),
                    aoFilter.ledger(loRow.optInt("Supplier_Ledger_ID")), Store.str(loRow, "Cheque_No"), Store.str(loRow, "Drawn_Bank"),
                    day(loRow, "Cheque_Date"), money(loRow.optDouble("Amount", 0)));
        }
        none(laRows, aoDoc);
        aoDoc.total("Total", laRows.size() + " receipts", "", "", "", "", "", money(ldSum));
    }

    static void receipts(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        aoDoc.table(new String[]{"Voucher", "Date", "Customer", "Supplier", "Against Bills", "Narration", "Amount"}, new float[]{5, 7, 16, 16, 10, 12, 9});
        double ldSum = 0;
        List<JSONObject> laRows = receiptRows(aoFilter);
        for (JSONObject loRow : laRows) {
            ldSum += loRow.optDouble("Amount", 0);
            aoDoc.row(no(loRow, "VoucherNo"), day(loRow, "Entry_Date"), aoFilter.ledger(loRow.optInt("Customer_Ledger_ID")),
                    aoFilter.ledger(loRow.optInt("Supplier_Ledger_ID")), Store.str(loRow, "Invoice_Detail_Narration"), Store.str(loRow, "Narration"),
                    money(loRow.optDouble("Amount", 0)));
        }
        none(laRows, aoDoc);
        aoDoc.total("Total", laRows.size() + " receipts", "", "", "", "", money(ldSum));
    }

    // ---- outstanding ------------------------------------------------------------------------

    /**
     * What is still unpaid on each sales invoice: per customer group, its GRs and receipts settle
     * the oldest invoices first, as CustomerDashboard works out Tot_Outstanding.
     */
    static Map<JSONObject, Double> balances(Store aoStore) {
        Map<Integer, Double> laCredit = new LinkedHashMap<>();
        for (String[] laTable : new String[][]{{"salesReturns", "Bill_Amount"}, {"receiptPayments", "Amount"}}) {
            for (JSONObject loRow : aoStore.table(laTable[0])) {
                int liGroup = aoStore.customerGroupOf(loRow);
                laCredit.put(liGroup, (laCredit.containsKey(liGroup) ? laCredit.get(liGroup) : 0) + loRow.optDouble(laTable[1], 0));
            }
        }
        List<JSONObject> laInvoices = new ArrayList<>(aoStore.table("salesInvoices"));
        laInvoices.sort((a, b) -> Long.compare(a.optLong("InvoiceDate"), b.optLong("InvoiceDate")));
        Map<JSONObject, Double> laBalances = new IdentityHashMap<>();
        for (JSONObject loInvoice : laInvoices) {
            int liGroup = aoStore.customerGroupOf(loInvoice);
            double ldCredit = laCredit.containsKey(liGroup) ? laCredit.get(liGroup) : 0;
            double ldSettled = Math.min(loInvoice.optDouble("Bill_Amount", 0), ldCredit);
            laCredit.put(liGroup, ldCredit - ldSettled);
            laBalances.put(loInvoice, loInvoice.optDouble("Bill_Amount", 0) - ldSettled);
        }
        return laBalances;
    }

    private static int age(JSONObject aoInvoice) {
        return Dates.daysBetween(aoInvoice.optLong("InvoiceDate"), System.currentTimeMillis());
    }

    /** The filtered invoices with their balance; only those still unpaid when abUnpaidOnly. */
    private static Map<JSONObject, Double> outstanding(DetailOps.Filter aoFilter, boolean abUnpaidOnly) {
        Map<JSONObject, Double> laAll = balances(aoFilter.store);
        Map<JSONObject, Double> laRows = new LinkedHashMap<>();
        for (JSONObject loInvoice : invoices(aoFilter)) {
            if (!abUnpaidOnly || laAll.get(loInvoice) > 0.005) {
                laRows.put(loInvoice, laAll.get(loInvoice));
            }
        }
        return laRows;
    }

    /** Bills grouped by customer ledger with their balance; IsOutStanding keeps unpaid bills only. */
    static void ledgerOutstanding(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        Map<Integer, List<JSONObject>> laLedgers = new LinkedHashMap<>();
        Map<JSONObject, Double> laRows = outstanding(aoFilter, aoFilter.call.b("IsOutStanding"));
        for (JSONObject loInvoice : laRows.keySet()) {
            int liLedger = loInvoice.optInt("Customer_Ledger_ID");
            if (!laLedgers.containsKey(liLedger)) {
                laLedgers.put(liLedger, new ArrayList<JSONObject>());
            }
            laLedgers.get(liLedger).add(loInvoice);
        }
        aoDoc.table(new String[]{"Customer", "Bill No", "Date", "Days", "Supplier", "Bill Amount", "Balance"}, new float[]{18, 6, 8, 4, 18, 10, 10});
        double[] laTotal = new double[2];
        for (Map.Entry<Integer, List<JSONObject>> loLedger : laLedgers.entrySet()) {
            double[] laSub = new double[2];
            boolean lbFirst = true;
            for (JSONObject loInvoice : loLedger.getValue()) {
                add(laSub, new double[]{loInvoice.optDouble("Bill_Amount", 0), laRows.get(loInvoice)});
                aoDoc.row(lbFirst ? aoFilter.ledger(loLedger.getKey()) : "", no(loInvoice, "VoucherNo"), day(loInvoice, "InvoiceDate"),
                        String.valueOf(age(loInvoice)), aoFilter.ledger(loInvoice.optInt("Supplier_Ledger_ID")),
                        money(loInvoice.optDouble("Bill_Amount", 0)), money(laRows.get(loInvoice)));
                lbFirst = false;
            }
            add(laTotal, laSub);
            aoDoc.total(aoFilter.ledger(loLedger.getKey()) + " total", "", "", "", "", money(laSub[0]), money(laSub[1]));
        }
        none(new ArrayList<>(laRows.keySet()), aoDoc);
        aoDoc.total("Grand total", "", "", "", "", money(laTotal[0]), money(laTotal[1]));
    }

    /** One line per customer ledger: bills, billed, outstanding and the part over 60 days old. */
    static void outstandingSummary(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        Map<Integer, double[]> laLedgers = new LinkedHashMap<>();
        Map<JSONObject, Double> laRows = outstanding(aoFilter, false);
        for (Map.Entry<JSONObject, Double> loInvoice : laRows.entrySet()) {
            int liLedger = loInvoice.getKey().optInt("Customer_Ledger_ID");
            if (!laLedgers.containsKey(liLedger)) {
                laLedgers.put(liLedger, new double[4]);
            }
            add(laLedgers.get(liLedger), new double[]{1, loInvoice.getKey().optDouble("Bill_Amount", 0), loInvoice.getValue(),
                    age(loInvoice.getKey()) > 60 ? loInvoice.getValue() : 0});
        }
        aoDoc.table(new String[]{"Customer", "Group", "City", "Bills", "Bill Amount", "Outstanding", "Over 60 Days"}, new float[]{20, 15, 8, 4, 10, 10, 10});
        double[] laTotal = new double[4];
        int liShown = 0;
        for (Map.Entry<Integer, double[]> loLedger : laLedgers.entrySet()) {
            double[] laValues = loLedger.getValue();
            if (aoFilter.call.b("IsOutStanding") && laValues[2] <= 0.005) {
                continue;
            }
            JSONObject loCustomer = aoFilter.store.find("ledgers", "Ledger_ID", loLedger.getKey());
            add(laTotal, laValues);
            liShown++;
            aoDoc.row(aoFilter.ledger(loLedger.getKey()), loCustomer == null ? "" : aoFilter.group(loCustomer.optInt("Ledger_Group_ID")),
                    loCustomer == null ? "" : Store.str(loCustomer, "City_Name"), num(laValues[0]), money(laValues[1]), money(laValues[2]),
                    money(laValues[3]));
        }
        if (liShown == 0) {
            aoDoc.text("No records found.", false, 9);
        }
        aoDoc.total("Total", "", "", num(laTotal[0]), money(laTotal[1]), money(laTotal[2]), money(laTotal[3]));
    }

    /** Unpaid bills; FromDueDays / ToDueDays (above 0) keep bills more than / at most that many days old. */
    static void invoiceOutstanding(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        aoDoc.table(new String[]{"Bill No", "Date", "Days", "Customer", "Supplier", "Transport", "Bill Amount", "Balance"},
                new float[]{6, 8, 4, 18, 18, 10, 10, 10});
        double[] laSum = new double[2];
        int liFrom = aoFilter.call.i("FromDueDays");
        int liTo = aoFilter.call.i("ToDueDays");
        int liShown = 0;
        for (Map.Entry<JSONObject, Double> loRow : outstanding(aoFilter, true).entrySet()) {
            JSONObject loInvoice = loRow.getKey();
            if ((liFrom > 0 && age(loInvoice) <= liFrom) || (liTo > 0 && age(loInvoice) > liTo)) {
                continue;
            }
            liShown++;
            add(laSum, new double[]{loInvoice.optDouble("Bill_Amount", 0), loRow.getValue()});
            aoDoc.row(no(loInvoice, "VoucherNo"), day(loInvoice, "InvoiceDate"), String.valueOf(age(loInvoice)),
                    aoFilter.ledger(loInvoice.optInt("Customer_Ledger_ID")), aoFilter.ledger(loInvoice.optInt("Supplier_Ledger_ID")),
                    aoFilter.transport(loInvoice.optInt("Transport_ID")), money(loInvoice.optDouble("Bill_Amount", 0)), money(loRow.getValue()));
        }
        if (liShown == 0) {
            aoDoc.text("No records found.", false, 9);
        }
        aoDoc.total("Total", liShown + " bills", "", "", "", "", money(laSum[0]), money(laSum[1]));
    }

    // ---- ledger statement -------------------------------------------------------------------

    /**
     * From_Ledger_Id (and up to To_Ledger_Id when above it), else the ledgers of Ledger_Group_ID,
     * else every ledger: for each, the bills (debit), GRs and receipts (credit) it is a party to
     * that the user may see, with the balance brought forward to DateFrom and a running balance
     * to DateTo.
     */
    static void ledgerStatement(DetailOps.Filter aoFilter, PdfOps.Doc aoDoc) throws IOException {
        Call loCall = aoFilter.call;
        Long loFrom = loCall.date("DateFrom");
        Long loTo = loCall.date("DateTo");
        int liFromId = loCall.i("From_Ledger_Id");
        int liToId = Math.max(loCall.i("To_Ledger_Id"), liFromId);
        int liShown = 0;
        for (JSONObject loLedger : aoFilter.store.table("ledgers")) {
            int liId = loLedger.optInt("Ledger_ID");
            boolean lbPicked = liFromId > 0 ? liId >= liFromId && liId <= liToId
                    : loCall.i("Ledger_Group_ID") <= 0 || loLedger.optInt("Ledger_Group_ID") == loCall.i("Ledger_Group_ID");
            List<Object[]> laEntries = new ArrayList<>();
            String[][] laTables = {{"salesInvoices", "InvoiceDate", "VoucherNo", "Bill_Amount", "Sales bill"},
                    {"salesReturns", "Retun_Date", "SalesReturnNo", "Bill_Amount", "Goods return"}, {"receiptPayments", "Entry_Date", "VoucherNo", "Amount", "Receipt"}};
            for (int t = 0; lbPicked && t < laTables.length; t++) {
                for (JSONObject loRow : aoFilter.store.table(laTables[t][0])) {
                    boolean lbCustomer = loRow.optInt("Customer_Ledger_ID") == liId;
                    if ((lbCustomer || loRow.optInt("Supplier_Ledger_ID") == liId) && aoFilter.keep(loRow, null, null)
                            && (loTo == null || Dates.inRange(loRow.optLong(laTables[t][1]), null, loTo))) {
                        double ldAmount = loRow.optDouble(laTables[t][3], 0);
                        String lsOther = aoFilter.ledger(loRow.optInt(lbCustomer ? "Supplier_Ledger_ID" : "Customer_Ledger_ID"));
                        laEntries.add(new Object[]{loRow.optLong(laTables[t][1]), laTables[t][4] + " " + no(loRow, laTables[t][2]) + " - " + lsOther,
                                t == 0 ? ldAmount : 0.0, t == 0 ? 0.0 : ldAmount});
                    }
                }
            }
            if (laEntries.isEmpty()) {
                continue;
            }
            laEntries.sort((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
            liShown++;
            aoDoc.endTable();
            aoDoc.text(Store.str(loLedger, "Ledger_Name") + "  (" + aoFilter.group(loLedger.optInt("Ledger_Group_ID")) + ", "
                    + Store.str(loLedger, "City_Name") + ")", true, 10);
            aoDoc.table(new String[]{"Date", "Particulars", "Debit", "Credit", "Balance"}, new float[]{8, 40, 10, 10, 10});
            double ldBalance = 0;
            double[] laSum = new double[2];
            boolean lbOpened = loFrom == null;
            for (Object[] laEntry : laEntries) {
                long llDate = (Long) laEntry[0];
                if (!lbOpened && !Dates.inRange(llDate, loFrom, null)) {
                    ldBalance += (Double) laEntry[2] - (Double) laEntry[3];
                    continue;
                }
                if (!lbOpened) {
                    aoDoc.row(Dates.dMonY(loFrom), "Opening balance", "", "", money(ldBalance));
                    lbOpened = true;
                }
                ldBalance += (Double) laEntry[2] - (Double) laEntry[3];
                add(laSum, new double[]{(Double) laEntry[2], (Double) laEntry[3]});
                aoDoc.row(Dates.dMonY(llDate), (String) laEntry[1], money((Double) laEntry[2]), money((Double) laEntry[3]), money(ldBalance));
            }
            if (!lbOpened) {
                aoDoc.row(Dates.dMonY(loFrom), "Opening balance", "", "", money(ldBalance));
            }
            aoDoc.total("", "Closing balance", money(laSum[0]), money(laSum[1]), money(ldBalance));
        }
        if (liShown == 0) {
            aoDoc.text("No records found.", false, 9);
        }
    }

    private static void add(double[] aaSum, double[] aaValues) {
        for (int i = 0; i < aaValues.length; i++) {
            aaSum[i] += aaValues[i];
        }
    }
}
