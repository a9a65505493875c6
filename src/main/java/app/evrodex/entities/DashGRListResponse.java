/*
 * Wraps the GR rows of a dashboard list together with the success flag, message and int response
 * code of the request.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class DashGRListResponse implements Serializable {

    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<DashGRResponse> moDashGRArrayResponse = new ArrayList<DashGRResponse>();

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

    public ArrayList<DashGRResponse> getDashGRList() { return moDashGRArrayResponse; }

    /**
     * Merges rows into the list that exists from construction: setting two rows and then three
     * leaves five, and passing null throws NullPointerException.
     */
    public void setDashGRList(ArrayList<DashGRResponse> aDashGRList) { moDashGRArrayResponse.addAll(aDashGRList); }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
