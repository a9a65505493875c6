/*
 * Describes one sales bill row for a dashboard: bill date and number, supplier and the supplier's
 * own bill number, customer, transport, LR number and LR date, total quantity and total amount.
 * All ten fields are Strings with no parsing or validation, so each is null until set and is
 * returned exactly as stored.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class DashSalesResponse implements Serializable {

    private String msBillDate;
    private String msBillNo;
    private String msSupplier;
    /**
     * Kept apart from msBillNo, so a row holds two bill numbers that need not match.
     */
    private String msSupplierBillNo;
    private String msCustomer;
    private String msTransport;
    private String msLRNo;
    private String msLRDate;
    private String msTotalQuantity;
    /**
     * Text, so totals across rows need parsing first; "1,200.00" would also need its comma removed
     * before new BigDecimal accepts it.
     */
    private String msTotalAmount;

    public String getBillDate() { return msBillDate; }

    public void setBillDate(String asBillDate) { this.msBillDate = asBillDate; }

    public String getBillNo() {
        return msBillNo;
    }

    public void setBillNo(String asBillNo) {
        this.msBillNo = asBillNo;
    }

    public String getSupplier() {
        return msSupplier;
    }

    public void setSupplier(String asSupplier) { this.msSupplier = asSupplier; }

    public String getSupplierBillNo() {
        return msSupplierBillNo;
    }

    public void setSupplierBillNo(String asSupplierBillNo) { this.msSupplierBillNo = asSupplierBillNo; }

    public String getCustomer() {
        return msCustomer;
    }

    public void setCustomer(String asCustomer) { this.msCustomer = asCustomer; }

    public String getTransport() {
        return msTransport;
    }

    public void setTransport(String asTransport) {
        this.msTransport = asTransport;
    }

    public String getLRNo() { return msLRNo; }

    public void setLRNo(String asLRNo) { this.msLRNo = asLRNo; }

    public String getLRDate() { return msLRDate; }

    public void setLRDate(String asLRDate) { this.msLRDate = asLRDate; }

    public String getTotalQuantity() {
        return msTotalQuantity;
    }

    public void setTotalQuantity(String asTotalQuantity) {
        this.msTotalQuantity = asTotalQuantity;
    }

    public String getTotalAmount() {
        return msTotalAmount;
    }

    public void setTotalAmount(String asTotalAmount) {
        this.msTotalAmount = asTotalAmount;
    }
}
