/*
 * Stand-in for the app's web service (stubs/server): the payment voucher and commission invoice
 * PDFs, and the small PDF writer (Apache PDFBox) the reports share.
 */
package evrodex.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.json.JSONObject;

/**
 * PrintPaymentVoucher, PrintCommissionInvoice. Each writes the voucher asked for as a PDF, serves
 * it under /files/ and answers Status 1 with its URL as the Message (what ParentActivity
 * downloads).
 */
public final class PdfOps implements Area {
    @Override
    public void register(StubServer aoServer) {
        aoServer.op("PrintPaymentVoucher", PdfOps::paymentVoucher);
        aoServer.op("PrintCommissionInvoice", PdfOps::commissionInvoice);
    }

    /**
     * Token + ReceiptPaymentID (else CompanyID + BookCode + VoucherNo), as DashPaymentAdapter sends
     * them from a ReceiptPaymentRegister row; Comm_Company_ID names the company the voucher is
     * printed for. The voucher must be one the user may see.
     */
    static JSONObject paymentVoucher(Call aoCall) throws IOException {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        JSONObject loVoucher = null;
        for (JSONObject loRow : loStore.table("receiptPayments")) {
            boolean lbSame = aoCall.i("ReceiptPaymentID") > 0
                    ? loRow.optInt("Receipt_Payment_ID") == aoCall.i("ReceiptPaymentID")
                    : loRow.optInt("Company_ID") == aoCall.i("CompanyID") && loRow.optInt("VoucherNo") == aoCall.i("VoucherNo")
                    && (aoCall.s("BookCode").isEmpty() || aoCall.s("BookCode").equals(Store.str(loRow, "Book_Code")));
            if (lbSame && loStore.visibleTo(loUser, loRow)) {
                loVoucher = loRow;
            }
        }
        if (loVoucher == null) {
            return Reply.fail("Payment voucher not found.");
        }
        int liCompanyId = aoCall.i("Comm_Company_ID") > 0 ? aoCall.i("Comm_Company_ID") : loVoucher.optInt("Company_ID");
        String lsNo = Store.str(loVoucher, "Book_Code") + "/" + loVoucher.optInt("VoucherNo");
        Doc loDoc = new Doc(loStore.nameOf("companies", "Company_ID", liCompanyId, "Company_Name"), "Payment Voucher", false);
        loDoc.pair("Voucher No", lsNo);
        loDoc.pair("Date", Dates.dMonY(loVoucher.optLong("Entry_Date")));
        loDoc.pair("Received From", ledger(loStore, loVoucher.optInt("Customer_Ledger_ID")));
        loDoc.pair("On Account Of", ledger(loStore, loVoucher.optInt("Supplier_Ledger_ID")));
        loDoc.pair("Against Bills", Store.str(loVoucher, "Invoice_Detail_Narration"));
        loDoc.pair("Cheque No", Store.str(loVoucher, "Cheque_No"));
        loDoc.pair("Drawn On", Store.str(loVoucher, "Drawn_Bank"));
        loDoc.pair("Cheque Date", loVoucher.isNull("Cheque_Date") ? "" : Dates.dMonY(loVoucher.optLong("Cheque_Date")));
        loDoc.pair("Narration", Store.str(loVoucher, "Narration"));
        loDoc.gap();
        loDoc.pair("Amount", "Rs. " + money(loVoucher.optDouble("Amount", 0)));
        String lsName = "PaymentVoucher-" + loVoucher.optInt("Company_ID") + "-" + Store.str(loVoucher, "Book_Code") + "-"
                + loVoucher.optInt("VoucherNo") + ".pdf";
        return Reply.ok(aoCall.server.publish(lsName, loDoc.bytes(), "application/pdf"));
    }

    /**
     * Token + CompanyID + VoucherNo (or FromVoucherNo..ToVoucherNo when VoucherNo is 0), optional
     * BookCode and Billing_Company_ID (the Receipt_Payment_Company_Id of the
     * GetCommissionInvoiceReport row): one page per commission invoice found that the user may see.
     */
    static JSONObject commissionInvoice(Call aoCall) throws IOException {
        JSONObject loUser = aoCall.user();
        Store loStore = aoCall.store;
        int liFrom = aoCall.i("VoucherNo") > 0 ? aoCall.i("VoucherNo") : aoCall.i("FromVoucherNo");
        int liTo = aoCall.i("VoucherNo") > 0 ? aoCall.i("VoucherNo") : aoCall.i("ToVoucherNo");
        List<JSONObject> laInvoices = new ArrayList<>();
        for (JSONObject loRow : loStore.table("commissionInvoices")) {
            int liNo = loRow.optInt("VoucherNo");
            if ((aoCall.i("CompanyID") <= 0 || loRow.optInt("Company_ID") == aoCall.i("CompanyID"))
                    && (aoCall.s("BookCode").isEmpty() || aoCall.s("BookCode").equals(Store.str(loRow, "Book_Code")))
                    && (aoCall.i("Billing_Company_ID") <= 0 || loRow.optInt("Billing_Company_ID") == aoCall.i("Billing_Company_ID"))
                    && (liFrom <= 0 || liNo >= liFrom) && (liTo <= 0 || liNo <= liTo) && (liFrom > 0 || liTo > 0)
                    && loStore.visibleTo(loUser, loRow)) {
                laInvoices.add(loRow);
            }
        }
        if (laInvoices.isEmpty()) {
            return Reply.fail("Commission invoice not found.");
        }
        Doc loDoc = null;
        for (JSONObject loInvoice : laInvoices) {
            JSONObject loCompany = loStore.find("companies", "Company_ID", loInvoice.optInt("Billing_Company_ID"));
            String lsCompany = loCompany == null ? "" : Store.str(loCompany, "Company_Name");
            if (loDoc == null) {
                loDoc = new Doc(lsCompany, "Commission Invoice", false);
            } else {
                loDoc.page(lsCompany, "Commission Invoice");
            }
            if (loCompany != null) {
                loDoc.text(Store.str(loCompany, "City_Name") + "  Mobile " + Store.str(loCompany, "Mobile") + "  " + Store.str(loCompany, "Email"), false, 9);
                loDoc.gap();
            }
            JSONObject loSupplier = loStore.find("ledgers", "Ledger_ID", loInvoice.optInt("Supplier_Ledger_ID"));
            loDoc.pair("Invoice No", Store.str(loInvoice, "BillNo"));
            loDoc.pair("Voucher No", Store.str(loInvoice, "Book_Code") + "/" + loInvoice.optInt("VoucherNo"));
            loDoc.pair("Invoice Date", Dates.dMonY(loInvoice.optLong("Invoice_Date")));
            loDoc.pair("To", loSupplier == null ? "" : Store.str(loSupplier, "Ledger_Name"));
            loDoc.pair("Address", loSupplier == null ? "" : Store.str(loSupplier, "Office_Address") + ", " + Store.str(loSupplier, "City_Name"));
            loDoc.pair("GSTIN", loSupplier == null ? "" : Store.str(loSupplier, "GSTIN_No"));
            loDoc.pair("Against Bills", Store.str(loInvoice, "Invoice_BillNos"));
            loDoc.gap();
            double ldCommission = loInvoice.optDouble("Commission_Amount", 0);
            double ldTaxPer = loInvoice.optDouble("I_Gst_Per", 0);
            double ldTax = Math.round(ldCommission * ldTaxPer) / 100.0;
            double ldPaid = loInvoice.optDouble("Paid_Amount", 0);
            loDoc.table(new String[]{"Particulars", "Amount (Rs.)"}, new float[]{3, 1});
            loDoc.row("Bill amount " + money(loInvoice.optDouble("BillAmount", 0)) + " @ " + number(loInvoice.optDouble("Comm_Rate", 0)) + "% commission",
                    money(ldCommission));
            loDoc.row(Store.str(loInvoice, "Tax_Type") + " @ " + number(ldTaxPer) + "%", money(ldTax));
            loDoc.total("Invoice Total", money(ldCommission + ldTax));
            loDoc.row("Commission received", money(ldPaid));
            loDoc.total("Pending Commission", money(ldCommission - ldPaid));
            loDoc.endTable();
            if (!Store.str(loInvoice, "Narration").isEmpty()) {
                loDoc.gap();
                loDoc.pair("Narration", Store.str(loInvoice, "Narration"));
            }
        }
        JSONObject loFirst = laInvoices.get(0);
        String lsName = "CommissionInvoice-" + loFirst.optInt("Company_ID") + "-" + Store.str(loFirst, "Book_Code") + "-" + liFrom
                + (liTo != liFrom ? "-" + liTo : "") + ".pdf";
        return Reply.ok(aoCall.server.publish(lsName, loDoc.bytes(), "application/pdf"));
    }

    static String ledger(Store aoStore, int aiLedgerId) {
        return aoStore.nameOf("ledgers", "Ledger_ID", aiLedgerId, "Ledger_Name");
    }

    /** 1234.5 → "1,234.50" */
    static String money(double adValue) {
        return String.format(Locale.ENGLISH, "%,.2f", adValue);
    }

    /** 2.0 → "2", 112.5 → "112.5" */
    static String number(double adValue) {
        return adValue == Math.rint(adValue) ? String.valueOf((long) adValue) : String.valueOf(Math.round(adValue * 1000) / 1000.0);
    }

    /**
     * A plain A4 document (landscape for wide tables): a heading on each page, then label/value
     * lines, text lines and tables whose header repeats on a new page. Numbers are right-aligned.
     */
    static final class Doc {
        private static final float MARGIN = 36;
        private static final float LINE = 14;

        private final PDDocument moDoc = new PDDocument();
        private final PDRectangle moSize;
        private PDPageContentStream moOut;
        private float mfY;
        private String msFirm;
        private String msTitle;
        private String[] maHeads;
        private float[] maWidths;

        Doc(String asFirm, String asTitle, boolean abLandscape) throws IOException {
            moSize = abLandscape ? new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()) : PDRectangle.A4;
            page(asFirm, asTitle);
        }

        /** Starts a new page with the firm and title on top (and no table header). */
        void page(String asFirm, String asTitle) throws IOException {
            maHeads = null;
            newPage(asFirm, asTitle);
        }

        private void newPage(String asFirm, String asTitle) throws IOException {
            if (moOut != null) {
                moOut.close();
            }
            msFirm = asFirm;
            msTitle = asTitle;
            PDPage loPage = new PDPage(moSize);
            moDoc.addPage(loPage);
            moOut = new PDPageContentStream(moDoc, loPage);
            mfY = moSize.getHeight() - MARGIN;
            put(MARGIN, msFirm, true, 13);
            mfY -= LINE + 4;
            put(MARGIN, msTitle, true, 11);
            mfY -= 6;
            rule(1f);
            mfY -= LINE;
            if (maHeads != null) {
                cells(maHeads, true);
            }
        }

        private void room(float afHeight) throws IOException {
            if (mfY - afHeight < MARGIN) {
                newPage(msFirm, msTitle);
            }
        }

        void text(String asText, boolean abBold, float afSize) throws IOException {
            room(LINE);
            put(MARGIN, fit(asText, moSize.getWidth() - 2 * MARGIN, abBold, afSize), abBold, afSize);
            mfY -= LINE;
        }

        /** "Label: value" on one line. */
        void pair(String asLabel, String asValue) throws IOException {
            room(LINE);
            put(MARGIN, asLabel + ":", true, 10);
            put(MARGIN + 110, fit(asValue, moSize.getWidth() - 2 * MARGIN - 110, false, 10), false, 10);
            mfY -= LINE;
        }

        void gap() {
            mfY -= LINE / 2;
        }

        /** Starts a table: column heads and relative widths; prints the head row. */
        void table(String[] aaHeads, float[] aaWidths) throws IOException {
            float lfSum = 0;
            for (float lfWidth : aaWidths) {
                lfSum += lfWidth;
            }
            maWidths = new float[aaWidths.length];
            for (int i = 0; i < aaWidths.length; i++) {
                maWidths[i] = aaWidths[i] / lfSum * (moSize.getWidth() - 2 * MARGIN);
            }
            maHeads = aaHeads;
            room(3 * LINE);
            cells(maHeads, true);
        }

        void row(String... aaCells) throws IOException {
            room(LINE);
            cells(aaCells, false);
        }

        /** A bold row with a rule above it. */
        void total(String... aaCells) throws IOException {
            room(LINE + 4);
            mfY += 10;
            rule(0.5f);
            mfY -= 10;
            cells(aaCells, true);
        }

        /** Ends the current table: following lines are plain text again. */
        void endTable() {
            maHeads = null;
            gap();
        }

        private void cells(String[] aaCells, boolean abBold) throws IOException {
            float lfX = MARGIN;
            for (int i = 0; i < maWidths.length && i < aaCells.length; i++) {
                String lsCell = fit(aaCells[i] == null ? "" : aaCells[i], maWidths[i] - 6, abBold, 9);
                float lfWidth = width(lsCell, abBold, 9);
                boolean lbNumber = lsCell.matches("-?[0-9][0-9,]*(\\.[0-9]+)?");
                put(lbNumber ? lfX + maWidths[i] - 6 - lfWidth : lfX, lsCell, abBold, 9);
                lfX += maWidths[i];
            }
            mfY -= LINE;
            if (aaCells == maHeads) {
                mfY += LINE - 3;
                rule(0.5f);
                mfY -= LINE - 3;
            }
        }

        private void put(float afX, String asText, boolean abBold, float afSize) throws IOException {
            moOut.beginText();
            moOut.setFont(abBold ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA, afSize);
            moOut.newLineAtOffset(afX, mfY);
            moOut.showText(clean(asText));
            moOut.endText();
        }

        private void rule(float afWidth) throws IOException {
            moOut.setLineWidth(afWidth);
            moOut.moveTo(MARGIN, mfY);
            moOut.lineTo(moSize.getWidth() - MARGIN, mfY);
            moOut.stroke();
        }

        /** The text, cut with ".." to fit the width. */
        private static String fit(String asText, float afWidth, boolean abBold, float afSize) throws IOException {
            String lsText = clean(asText);
            if (width(lsText, abBold, afSize) <= afWidth) {
                return lsText;
            }
            while (lsText.length() > 1 && width(lsText + "..", abBold, afSize) > afWidth) {
                lsText = lsText.substring(0, lsText.length() - 1);
            }
            return lsText + "..";
        }

        private static float width(String asText, boolean abBold, float afSize) throws IOException {
            return (abBold ? PDType1Font.HELVETICA_BOLD : PDType1Font.HELVETICA).getStringWidth(clean(asText)) / 1000 * afSize;
        }

        /** Keeps what the standard Helvetica font can show (Latin-1 printable characters). */
        private static String clean(String asText) {
            StringBuilder loText = new StringBuilder();
            for (char lcChar : asText.toCharArray()) {
                loText.append(lcChar >= 32 && lcChar < 127 || lcChar >= 160 && lcChar < 256 ? lcChar : '?');
            }
            return loText.toString();
        }

        byte[] bytes() throws IOException {
            moOut.close();
            ByteArrayOutputStream loBytes = new ByteArrayOutputStream();
            moDoc.save(loBytes);
            moDoc.close();
            return loBytes.toByteArray();
        }
    }
}
