/*
 * Carries a company list result with its success flag, message and int response code. The
 * CompanyResponse entries live in a list created empty, which getCompanyList returns directly, so
 * edits made by the caller change this object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class CompanyListResponse implements Serializable {

    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<CompanyResponse> moCompanyArrayResponse = new ArrayList<CompanyResponse>();

    public boolean isSuccess() {
        return mbIsSuccess;
    }

    public void setSuccess(boolean abSuccessFlag) {
        this.mbIsSuccess = abSuccessFlag;
    }

    public String getMessage() {
        return msMessage;
    }

    public void setMessage(String asMessage) {
        this.msMessage = asMessage;
    }


    public ArrayList<CompanyResponse> getCompanyList() { return moCompanyArrayResponse; }

    /**
     * Adds to the existing entries rather than swapping the list, so a response reused for a
     * second load keeps the first load's companies too.
     */
    public void setCompanyList(ArrayList<CompanyResponse> aoCompanyList) { moCompanyArrayResponse.addAll(aoCompanyList); }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
