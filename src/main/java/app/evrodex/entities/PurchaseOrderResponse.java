/*
 * Holds one purchase order record as a serializable value object. It carries identifying numbers,
 * group and transport references with their display names, totals, approval state and feedback
 * text. Every field has a getter and setter that read or write it directly, with no validation,
 * conversion or shared state, so whatever a caller or deserializer sets comes back unchanged. Call
 * order does not matter. Unset int fields read as 0, String fields as null and the primitive
 * boolean as false.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class PurchaseOrderResponse implements Serializable {

    /**
     * The ids and the order number are primitives, so an absent value cannot be told apart from an
     * explicit 0.
     */
    private int miYearId;
    private int miCompanyId;
    private int miLocationId;
    private int miOrderNo;
    private String msBookCode;
    private int miCustomerGroupId;
    private int miSupplierGroupId;
    private int miTransportId;
    /**
     * Each name field sits beside a matching id field, but the two are set independently, and
     * nothing here keeps a name consistent with its id.
     */
    private String msCustomerGroupName;
    private String msSupplierGroupName;
    private String msTransport;
    /**
     * The date is kept as text with no parsing or format check, so any string, including null or
     * empty, is stored as given.
     */
    private String msDate;
    /**
     * The three totals are Strings, so they keep whatever formatting the source supplied. No
     * arithmetic or rounding happens in this class.
     */
    private String msTotalMetres;
    private String msTotalQuantity;
    private String msTotalAmount;
    /**
     * This is a boxed Boolean, unlike the approval-allowed flag, so it has three states: null when
     * never set, true or false.
     */
    private Boolean mbIsApproved;
    private boolean mbIsApprovalAllowed;
    private String msNarration;
    private String msCustomerFeedback;
    private String msAdminFeedback;
    private int miBalanceQuantity;

    public int getYearId() {
        return miYearId;
    }

    public void setYearId(int miYearId) {
        this.miYearId = miYearId;
    }

    public int getCompanyId() {
        return miCompanyId;
    }

    public void setCompanyId(int miCompanyId) {
        this.miCompanyId = miCompanyId;
    }

    public int getLocationId() {
        return miLocationId;
    }

    public void setLocationId(int miLocationId) {
        this.miLocationId = miLocationId;
    }

    public int getOrderNo() {
        return miOrderNo;
    }

    public void setOrderNo(int miOrderNo) {
        this.miOrderNo = miOrderNo;
    }

    public String getBookCode() {
        return msBookCode;
    }

    public void setBookCode(String msBookCode) {
        this.msBookCode = msBookCode;
    }

    public int getCustomerGroupId() {
        return miCustomerGroupId;
    }

    public void setCustomerGroupId(int miCustomerGroupId) {
        this.miCustomerGroupId = miCustomerGroupId;
    }

    public int getSupplierGroupId() {
        return miSupplierGroupId;
    }

    public void setSupplierGroupId(int miSupplierGroupId) {
        this.miSupplierGroupId = miSupplierGroupId;
    }

    public int getTransportId() {
        return miTransportId;
    }

    public void setTransportId(int miTransportId) {
        this.miTransportId = miTransportId;
    }

    public String getCustomerGroupName() {
        return msCustomerGroupName;
    }

    public void setCustomerGroupName(String msCustomerGroupName) {
        this.msCustomerGroupName = msCustomerGroupName;
    }

    public String getSupplierGroupName() {
        return msSupplierGroupName;
    }

    public void setSupplierGroupName(String msSupplierGroupName) {
        this.msSupplierGroupName = msSupplierGroupName;
    }

    public String getTransport() {
        return msTransport;
    }

    public void setTransport(String msTransport) {
        this.msTransport = msTransport;
    }

    public String getDate() {
        return msDate;
    }

    public void setDate(String msDate) {
        this.msDate = msDate;
    }

    public String getTotalMetres() {
        return msTotalMetres;
    }

    public void setTotalMetres(String msTotalMetres) {
        this.msTotalMetres = msTotalMetres;
    }

    public String getTotalQuantity() {
        return msTotalQuantity;
    }

    public void setTotalQuantity(String msTotalQuantity) {
        this.msTotalQuantity = msTotalQuantity;
    }

    public String getTotalAmount() {
        return msTotalAmount;
    }

    public void setTotalAmount(String msTotalAmount) {
        this.msTotalAmount = msTotalAmount;
    }

    /**
     * Returns the boxed value, which may be null. Assigning it straight to a primitive boolean
     * then throws NullPointerException, so test for null or compare against Boolean.TRUE.
     */
    public Boolean isApproved() {
        return mbIsApproved;
    }

    public void setIsApproved(Boolean mbIsApproved) {
        this.mbIsApproved = mbIsApproved;
    }

    /**
     * This flag is primitive, so it reads false until set.
     */
    public boolean isApprovalAllowed() {
        return mbIsApprovalAllowed;
    }

    public void setIsApprovalAllowed(boolean mbIsApprovalAllowed) {
        this.mbIsApprovalAllowed = mbIsApprovalAllowed;
    }

    public String getNarration() {
        return msNarration;
    }

    public void setNarration(String msNarration) {
        this.msNarration = msNarration;
    }

    public String getCustomerFeedback() {
        return msCustomerFeedback;
    }

    public void setCustomerFeedback(String msCustomerFeedback) {
        this.msCustomerFeedback = msCustomerFeedback;
    }

    public String getAdminFeedback() {
        return msAdminFeedback;
    }

    public void setAdminFeedback(String msAdminFeedback) {
        this.msAdminFeedback = msAdminFeedback;
    }

    /**
     * The balance is an int while the total quantity is text, so comparing them needs a parse
     * first. For example, a total of "12" and a balance of 5 need Integer.parseInt("12") before
     * subtracting to get 7.
     */
    public int getBalanceQuantity() {
        return miBalanceQuantity;
    }

    public void setBalanceQuantity(int miBalanceQuantity) {
        this.miBalanceQuantity = miBalanceQuantity;
    }
}
