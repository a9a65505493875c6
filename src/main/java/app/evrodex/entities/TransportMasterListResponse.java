/*
 * Wraps a reply made of a success flag, a response code, a message and a list of transport master
 * entries in one serializable object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class TransportMasterListResponse implements Serializable {
    private boolean mbIsSuccess;
    private int miResponseCode;
    private String msMessage;

    /**
     * The list starts empty, so the getter returns an empty list, not null, before anything is
     * added.
     */
    ArrayList<TransportMasterResponse> moTransportMasterArrayResponse = new ArrayList<>();

    public boolean isSuccess() {
        return mbIsSuccess;
    }

    public void setSuccess(boolean mbIsSuccess) {
        this.mbIsSuccess = mbIsSuccess;
    }

    public String getMessage() {
        return msMessage;
    }

    public void setMessage(String msMessage) {
        this.msMessage = msMessage;
    }

    /**
     * Exposes the live list, so callers that modify it change what this object holds.
     */
    public ArrayList<TransportMasterResponse> getTransportMasterList() {
        return moTransportMasterArrayResponse;
    }

    /**
     * Merges the argument into the existing list rather than swapping it in, so repeated calls
     * grow the list. A null argument throws NullPointerException.
     */
    public void setTransportMasterList(ArrayList<TransportMasterResponse> aoTransportMasterList) {
        this.moTransportMasterArrayResponse.addAll(aoTransportMasterList) ;
    }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int miResponseCode) {
        this.miResponseCode = miResponseCode;
    }
}
