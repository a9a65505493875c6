/*
 * Describes one order row for a dashboard: company and location ids, order number and date,
 * supplier, customer, transport, total quantity as text, a bale count, the approval state and
 * whether approval may be given, plus a PurchaseOrderResponse. The approval state is a nullable
 * Boolean and so has three values, while the permission flag is a plain boolean that defaults to
 * false.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class DashOrderResponse implements Serializable {

    private int miCompanyId;
    private int miLocationId;
    private String msOrderNo;
    private String msOrderDate;
    private String msSupplier;
    private String msCustomer;
    private String msTransport;
    private String msTotalQuantity;
    /**
     * Null, true or false; it stays null until set, and auto-unboxing a null isApproved() into a
     * boolean throws NullPointerException.
     */
    private Boolean mbIsApproved;
    /**
     * Starts false, so a row built without setIsApprovalAllowed offers no approval.
     */
    private boolean mbIsApprovalAllowed;
    private int miBales;
    /** The same order as PurchaseOrderList gives it, which PurchaseOrderDetail and CreatePurchaseOrder read. */
    private PurchaseOrderResponse moOrder;

    public PurchaseOrderResponse getOrder() { return moOrder; }

    public void setOrder(PurchaseOrderResponse aoOrder) { this.moOrder = aoOrder; }

    public int getCompanyId() { return miCompanyId; }

    public void setCompanyId(int aiCompanyId) { this.miCompanyId = aiCompanyId; }

    public int getLocationId() { return miLocationId; }

    public void setLocationId(int aiLocationId) { this.miLocationId = aiLocationId; }

    public String getOrderNo() {
        return msOrderNo;
    }

    public void setOrderNo(String asOrderNo) {
        this.msOrderNo = asOrderNo;
    }

    public String getOrderDate() {
        return msOrderDate;
    }

    public void setOrderDate(String asOrderDate) {
        this.msOrderDate = asOrderDate;
    }

    public String getSupplier() {
        return msSupplier;
    }

    public void setSupplier(String asSupplier) { this.msSupplier = asSupplier; }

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

    public String getTotalQuantity() {
        return msTotalQuantity;
    }

    public void setTotalQuantity(String asTotalQuantity) {
        this.msTotalQuantity = asTotalQuantity;
    }

    /**
     * Returns the wrapper as is; test it with Boolean.TRUE.equals(...) to treat null as not
     * approved.
     */
    public Boolean isApproved() { return mbIsApproved; }

    public void setIsApproved(Boolean aoIsApproved) {
        this.mbIsApproved = aoIsApproved;
    }

    public boolean isApprovalAllowed() { return mbIsApprovalAllowed; }

    public void setIsApprovalAllowed(boolean abIsApprovalAllowed) {
        this.mbIsApprovalAllowed = abIsApprovalAllowed;
    }

    public int getBales() { return miBales; }

    public void setBales(int aiBales) {
        this.miBales = aiBales;
    }
}
