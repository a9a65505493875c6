/*
 * Carries dashboard sales rows with the request's success flag, message and int response code. The
 * rows start as an empty list, so reading them before any set gives size 0.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class DashSalesListResponse implements Serializable {

    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<DashSalesResponse> moDashSalesArrayResponse = new ArrayList<DashSalesResponse>();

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

    public ArrayList<DashSalesResponse> getDashSalesList() { return moDashSalesArrayResponse; }

    /**
     * Appends via addAll; calling it again with the same list doubles every row, since duplicates
     * are not filtered.
     */
    public void setDashSalesList(ArrayList<DashSalesResponse> aDashSalesList) { moDashSalesArrayResponse.addAll(aDashSalesList); }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
