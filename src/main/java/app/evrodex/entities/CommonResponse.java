/*
 * Holds the outcome of a call that returns no payload: a success flag, an int response code and a
 * message. A new instance reports false and code 0 until the setters are called, since the fields
 * keep Java defaults.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class CommonResponse implements Serializable {

    private boolean mbIsSuccess;
    private int miResponseCode;
    private String msMessage;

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

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
