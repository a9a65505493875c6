/*
 * Describes one report sub-type: its name, two service strings, and boolean flags whose names tie
 * them to allowed party filters and shown fields. Each getter and setter reads or writes one field
 * directly with no checks. All the flags are primitives, so each reads false until set. A consumer
 * therefore sees a sub-type with nothing allowed or shown unless the source explicitly sets a flag
 * to true.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class ReportSubTypeResponse implements Serializable {
    private String msName;
    /**
     * The service and print service values are plain strings with no checks, so null or empty
     * values are stored and returned as given.
     */
    private String msService;
    private String msPrintService;
    /**
     * The allow flags come in group and individual pairs, but each is its own field. Setting a
     * group flag does not change the matching individual flag, and the reverse holds too.
     */
    private boolean mbIsAllowSupplierGroup;
    private boolean mbIsAllowCustomerGroup;
    private boolean mbIsAllowSupplier;
    private boolean mbIsAllowCustomer;
    /**
     * Each show flag is read on its own and none depends on another. For example, the from-date
     * and to-date flags can be set differently.
     */
    private boolean mbIsShowManageBy;
    private boolean mbIsShowVoucherNo;
    private boolean mbIsShowFromDate;
    private boolean mbIsShowToDate;
    private boolean mbIsShowCity;
    private boolean mbIsShowTransport;
    private boolean mbIsShowBroker;
    /**
     * This flag does not follow the allow/show naming of its neighbours but is stored and read the
     * same way.
     */
    private boolean mbIsOutstanding;
    private boolean mbIsShowItem;
    private boolean mbIsShowItemType;

    public String getName() {
        return msName;
    }

    public void setName(String msName) {
        this.msName = msName;
    }

    public String getService() {
        return msService;
    }

    public void setService(String msService) {
        this.msService = msService;
    }

    public String getPrintService() {
        return msPrintService;
    }

    public void setPrintService(String msPrintService) {
        this.msPrintService = msPrintService;
    }

    public boolean isAllowSupplierGroup() {
        return mbIsAllowSupplierGroup;
    }

    public void setAllowSupplierGroup(boolean mbIsAllowSupplierGroup) {
        this.mbIsAllowSupplierGroup = mbIsAllowSupplierGroup;
    }

    public boolean isAllowCustomerGroup() {
        return mbIsAllowCustomerGroup;
    }

    public void setAllowCustomerGroup(boolean mbIsAllowCustomerGroup) {
        this.mbIsAllowCustomerGroup = mbIsAllowCustomerGroup;
    }

    public boolean isAllowSupplier() {
        return mbIsAllowSupplier;
    }

    public void setAllowSupplier(boolean mbIsAllowSupplier) {
        this.mbIsAllowSupplier = mbIsAllowSupplier;
    }

    public boolean isAllowCustomer() {
        return mbIsAllowCustomer;
    }

    public void setAllowCustomer(boolean mbIsAllowCustomer) {
        this.mbIsAllowCustomer = mbIsAllowCustomer;
    }

    public boolean isShowManageBy() {
        return mbIsShowManageBy;
    }

    public void setShowManageBy(boolean mbIsShowManageBy) {
        this.mbIsShowManageBy = mbIsShowManageBy;
    }

    public boolean isShowVoucherNo() {
        return mbIsShowVoucherNo;
    }

    public void setShowVoucherNo(boolean mbIsShowVoucherNo) {
        this.mbIsShowVoucherNo = mbIsShowVoucherNo;
    }

    public boolean isShowFromDate() {
        return mbIsShowFromDate;
    }

    public void setShowFromDate(boolean mbIsShowFromDate) {
        this.mbIsShowFromDate = mbIsShowFromDate;
    }

    public boolean isShowToDate() {
        return mbIsShowToDate;
    }

    public void setShowToDate(boolean mbIsShowToDate) {
        this.mbIsShowToDate = mbIsShowToDate;
    }

    public boolean isShowCity() {
        return mbIsShowCity;
    }

    public void setShowCity(boolean mbIsShowCity) {
        this.mbIsShowCity = mbIsShowCity;
    }

    public boolean isShowTransport() {
        return mbIsShowTransport;
    }

    public void setShowTransport(boolean mbIsShowTransport) {
        this.mbIsShowTransport = mbIsShowTransport;
    }

    public boolean isShowBroker() {
        return mbIsShowBroker;
    }

    public void setShowBroker(boolean mbIsShowBroker) {
        this.mbIsShowBroker = mbIsShowBroker;
    }

    public boolean isOutstanding() {
        return mbIsOutstanding;
    }

    public void setOutstanding(boolean mbIsOutstanding) {
        this.mbIsOutstanding = mbIsOutstanding;
    }

    public boolean isShowItem() {
        return mbIsShowItem;
    }

    public void setShowItem(boolean mbIsShowItem) {
        this.mbIsShowItem = mbIsShowItem;
    }

    public boolean isShowItemType() {
        return mbIsShowItemType;
    }

    public void setShowItemType(boolean mbIsShowItemType) {
        this.mbIsShowItemType = mbIsShowItemType;
    }
}
