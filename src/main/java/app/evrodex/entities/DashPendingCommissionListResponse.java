/*
 * Wraps the pending-commission rows of a dashboard with the success flag, message and int response
 * code. The list exists from construction and is handed out directly by its getter.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class DashPendingCommissionListResponse implements Serializable {

    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<DashPendingCommissionResponse> moDashPendingCommissionArrayResponse = new ArrayList<DashPendingCommissionResponse>();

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


    public ArrayList<DashPendingCommissionResponse> getDashPendingCommissionList() { return moDashPendingCommissionArrayResponse; }

    /**
     * Adds to the current rows rather than replacing them: one row already held plus a list of two
     * gives three, and a null list throws NullPointerException.
     */
    public void setDashPendingCommissionList(ArrayList<DashPendingCommissionResponse> aDashPendingCommissionList) { moDashPendingCommissionArrayResponse.addAll(aDashPendingCommissionList); }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
