/*
 * Describes one GR row for a dashboard list: serial number, customer and supplier names, date,
 * transport, LR number, delivery place, total quantity and total amount. Every field, the serial
 * number, quantity and amount included, is a String. Values therefore keep whatever formatting
 * they arrive with and sort as text, so "10" comes before "9".
 */
package app.evrodex.entities;

import java.io.Serializable;

public class DashGRResponse implements Serializable {

    private String msSrNo;
    private String msCustomerName;
    private String msSupplierName;
    /**
     * Date as text with no format enforced, so ordering rows by date needs parsing, not string
     * comparison.
     */
    private String msDate;
    private String msTransport;
    private String msLRNo;
    private String msDeliveryAt;
    /**
     * Kept as text; parse it before summing rows, since joining "5" and "3" gives "53", not 8.
     */
    private String msTotalQuantity;
    private String msTotalAmount;

    public String getSrNo() { return msSrNo; }

    public void setSrNo(String asSrNo) { this.msSrNo = asSrNo; }

    public String getCustomerName() { return msCustomerName; }

    public void setCustomerName(String asCustomerName) { this.msCustomerName = asCustomerName; }

    public String getSupplierName() {
        return msSupplierName;
    }

    public void setSupplierName(String asSupplierName) { this.msSupplierName = asSupplierName; }

    public String getDate() {
        return msDate;
    }

    public void setDate(String asDate) {
        this.msDate = asDate;
    }

    public String getTransport() {
        return msTransport;
    }

    public void setTransport(String asTransport) { this.msTransport = asTransport; }

    public String getLRNo() { return msLRNo; }

    public void setLRNo(String asLRNo) { this.msLRNo = asLRNo; }

    public String getDeliveryAt() {
        return msDeliveryAt;
    }

    public void setDeliveryAt(String asDeliveryAt) {
        this.msDeliveryAt = asDeliveryAt;
    }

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
