/*
 * Wraps dashboard payment rows along with the success flag, message and int response code;
 * getDashPaymentList returns the live list, not a copy.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class DashPaymentListResponse implements Serializable {

    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<DashPaymentResponse> moDashPaymentArrayResponse = new ArrayList<DashPaymentResponse>();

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

    public ArrayList<DashPaymentResponse> getDashPaymentList() { return moDashPaymentArrayResponse; }

    /**
     * Appends the given rows after any already held, keeping the argument's order, and a null
     * argument throws NullPointerException.
     */
    public void setDashPaymentList(ArrayList<DashPaymentResponse> aDashPaymentList) { moDashPaymentArrayResponse.addAll(aDashPaymentList); }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
