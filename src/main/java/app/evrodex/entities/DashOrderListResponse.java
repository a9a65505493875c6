/*
 * Carries the order rows for a dashboard with the request's success flag, message and int response
 * code. The row list is created empty, so getDashOrderList yields an empty list when no rows were
 * set.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class DashOrderListResponse implements Serializable {

    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<DashOrderResponse> moDashOrderArrayResponse = new ArrayList<DashOrderResponse>();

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

    public ArrayList<DashOrderResponse> getDashOrderList() { return moDashOrderArrayResponse; }

    /**
     * Appends through addAll, so the list only grows; to replace the rows, clear
     * getDashOrderList() first.
     */
    public void setDashOrderList(ArrayList<DashOrderResponse> aDashOrderList) { moDashOrderArrayResponse.addAll(aDashOrderList); }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
