/*
 * Describes one payment row for a dashboard: company, location, CommCompany, customer, supplier
 * and receipt payment ids, a book code, customer and supplier names, invoice and bill numbers, a
 * date and an amount. The ids are ints that read 0 until set, while the date and amount are text,
 * so no arithmetic or date handling happens here.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class DashPaymentResponse implements Serializable {

    private int miCompanyId;
    private int miLocationId;
    /**
     * Kept separate from miCompanyId, so a row can carry two different company ids.
     */
    private int miCommCompanyId;
    private String msBookCode;
    private int miCustomerId;
    private int miSupplierId;
    private String msCustomerName;
    private String msSupplierName;
    private String msInvoiceNumber;
    private String msBillNo;
    private String msDate;
    /**
     * Amount as text; parse it, for example with new BigDecimal(getAmount()), before adding rows,
     * since "100.50" plus "20" as strings would join to "100.5020".
     */
    private String msAmount;
    /**
     * Reads 0 when never set, so a caller cannot tell an unset id from an id of 0.
     */
    private int miReceiptPaymentId;

    public int getReceiptPaymentId() { return miReceiptPaymentId; }

    public void setReceiptPaymentId(int aiReceiptPaymentId) { this.miReceiptPaymentId = aiReceiptPaymentId; }

    public int getCompanyId() { return miCompanyId; }

    public void setCompanyId(int aiCompanyId) { this.miCompanyId = aiCompanyId; }

    public int getLocationId() {
        return miLocationId;
    }

    public void setLocationId(int aiLocationId) {
        this.miLocationId = aiLocationId;
    }

    public String getBookCode() { return msBookCode; }

    public void setBookCode(String asBookCode) { this.msBookCode = asBookCode; }

    public int getSupplierId() {
        return miSupplierId;
    }

    public void setSupplierId(int aiSupplierId) {
        this.miSupplierId = aiSupplierId;
    }

    public int getCustomerId() { return miCustomerId; }

    public void setCustomerId(int aiCustomerId) { this.miCustomerId = aiCustomerId; }

    public String getCustomerName() { return msCustomerName; }

    public void setCustomerName(String asCustomerName) { this.msCustomerName = asCustomerName; }

    public String getSupplierName() { return msSupplierName; }

    public void setSupplierName(String asSupplierName) { this.msSupplierName = asSupplierName; }

    public String getInvoiceNumber() {
        return msInvoiceNumber;
    }

    public void setInvoiceNumber(String asInvoiceNumber) {
        this.msInvoiceNumber = asInvoiceNumber;
    }

    public String getBillNo() { return msBillNo; }

    public void setBillNo(String asBillNo) { this.msBillNo = asBillNo; }

    public String getDate() {
        return msDate;
    }

    public void setDate(String asDate) { this.msDate = asDate; }

    public String getAmount() { return msAmount; }

    public void setAmount(String asAmount) { this.msAmount = asAmount; }


    public int getCommCompanyId() { return miCommCompanyId; }

    public void setCommCompanyId(int aiCommCompanyId) { this.miCommCompanyId = aiCommCompanyId; }
}
