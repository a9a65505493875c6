/*
 * Holds one broker list result: a success flag, a message, an int response code and the
 * BrokerResponse entries, kept in a list that starts empty, so getBrokerList gives an empty list
 * rather than null when nothing was set.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class BrokerListResponse implements Serializable {

    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<BrokerResponse> moBrokerArrayResponse = new ArrayList<BrokerResponse>();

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

    public ArrayList<BrokerResponse> getBrokerList() { return moBrokerArrayResponse; }

    /**
     * Appends instead of replacing: two calls with three brokers each leave six entries, and a
     * null argument throws NullPointerException from addAll.
     */
    public void setBrokerList(ArrayList<BrokerResponse> aoBrokerList) { moBrokerArrayResponse.addAll(aoBrokerList); }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
