/*
 * Carries one search hit describing a ledger entry. It holds account and group names, contact and
 * address details, tax and billing text, and numeric ledger and group ids. Each getter and setter
 * reads or writes one field directly with no checks or conversion, so values come back exactly as
 * stored.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class SearchResponse implements Serializable {
    private String msAccountType;
    /**
     * The group name and the ledger group id are separate fields set independently, and nothing
     * here keeps them in step.
     */
    private String msGroupName;
    private String msLedgerName;
    private String msAddress;
    private String msCity;
    /**
     * The pin code and mobile number are text, so leading zeros, spaces and symbols are kept
     * exactly as supplied.
     */
    private String msPinCode;
    private String msMobile;
    private String msEmail;
    private String msMarket;
    /**
     * The tax number is stored as given with no format or length check.
     */
    private String msGSTNo;
    private String msBillingCompany;
    /**
     * These ids are primitives, so a missing id reads 0 and cannot be told apart from a real id of
     * 0.
     */
    private int miLedgerId;
    private int miLedgerGroupId;

    public String getAccountType() {
        return msAccountType;
    }

    public void setAccountType(String msAccountType) {
        this.msAccountType = msAccountType;
    }

    public String getGroupName() {
        return msGroupName;
    }

    public void setGroupName(String msGroupName) {
        this.msGroupName = msGroupName;
    }

    public String getLedgerName() {
        return msLedgerName;
    }

    public void setLedgerName(String msLedgerName) {
        this.msLedgerName = msLedgerName;
    }

    public String getAddress() {
        return msAddress;
    }

    public void setAddress(String msAddress) {
        this.msAddress = msAddress;
    }

    public String getCity() {
        return msCity;
    }

    public void setCity(String msCity) {
        this.msCity = msCity;
    }

    public String getPinCode() {
        return msPinCode;
    }

    public void setPinCode(String msPinCode) {
        this.msPinCode = msPinCode;
    }

    public String getMobile() {
        return msMobile;
    }

    public void setMobile(String msMobile) {
        this.msMobile = msMobile;
    }

    public String getEmail() {
        return msEmail;
    }

    public void setEmail(String msEmail) {
        this.msEmail = msEmail;
    }

    public String getMarket() {
        return msMarket;
    }

    public void setMarket(String msMarket) {
        this.msMarket = msMarket;
    }

    public String getGSTNo() {
        return msGSTNo;
    }

    public void setGSTNo(String msGSTNo) {
        this.msGSTNo = msGSTNo;
    }

    public String getBillingCompany() {
        return msBillingCompany;
    }

    public void setBillingCompany(String msBillingCompany) {
        this.msBillingCompany = msBillingCompany;
    }

    public int getLedgerId() {
        return miLedgerId;
    }

    public void setLedgerId(int miLedgerId) {
        this.miLedgerId = miLedgerId;
    }

    public int getLedgerGroupId() {
        return miLedgerGroupId;
    }

    public void setLedgerGroupId(int miLedgerGroupId) {
        this.miLedgerGroupId = miLedgerGroupId;
    }
}
