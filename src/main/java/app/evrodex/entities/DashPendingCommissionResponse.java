/*
 * Describes one pending-commission row: company and receipt payment ids, a voucher number,
 * supplier and company names, a date, and the amount, commission and pending commission as text.
 * No value here is computed; the pending commission is stored as given, not derived from the
 * amount and commission.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class DashPendingCommissionResponse implements Serializable {

    private int miCompanyId;
    private int miReceiptPaymentId;
    private String msVoucherNo;
    private String msSupplier;
    private String msCustomer;
    private String msCompanyName;
    /**
     * Date as text, in whatever format it was set with.
     */
    private String msDate;
    private String msAmount;
    /**
     * Text like the amount, so comparing commission with pending commission needs parsing; as
     * strings, "900" sorts above "1000".
     */
    private String msCommission;
    private String msPendingCommission;

    public int getCompanyId() { return miCompanyId; }

    public void setCompanyId(int aiCompanyId) { this.miCompanyId = aiCompanyId; }

    public int getReceiptPaymentId() { return miReceiptPaymentId; }

    public void setReceiptPaymentId(int aiReceiptPaymentId) { this.miReceiptPaymentId = aiReceiptPaymentId; }

    public String getVoucherNo() { return msVoucherNo; }

    public void setVoucherNo(String asVoucherNo) { this.msVoucherNo = asVoucherNo; }

    public String getSupplier() {
        return msSupplier;
    }

    public void setSupplier(String asSupplier) { this.msSupplier = asSupplier; }

    public String getCompanyName() { return msCompanyName; }

    public void setCompanyName(String asCompanyName) { this.msCompanyName = asCompanyName; }

    public String getDate() {
        return msDate;
    }

    public void setDate(String asDate) { this.msDate = asDate; }

    public String getAmount() { return msAmount; }

    public void setAmount(String asAmount) { this.msAmount = asAmount; }

    public String getCommission() { return msCommission; }

    public void setCommission(String asCommission) { this.msCommission = asCommission; }

    public String getPendingCommission() { return msPendingCommission; }

    public void setPendingCommission(String asPendingCommission) { this.msPendingCommission = asPendingCommission; }
}
