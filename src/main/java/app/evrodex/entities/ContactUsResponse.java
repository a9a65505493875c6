/*
 * Holds contact details for one party (name, address, phone number and email) together with the
 * success flag, int response code and message of the request that produced them. All details are
 * plain strings with no checks, so an empty or malformed phone number or email passes through
 * unchanged, and unset fields stay null.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class ContactUsResponse implements Serializable {

    /**
     * Defaults to false, so a response built without setSuccess reads as failed.
     */
    private boolean mbIsSuccess;
    private int miResponseCode;
    private String msMessage;
    private String msName;
    private String msAddress;
    private String msPhoneNumber;
    private String msEmail;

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

    public String getName() {
        return msName;
    }

    public void setName(String asName) {
        this.msName = asName;
    }

    public String getAddress() {
        return msAddress;
    }

    public void setAddress(String asAddress) {
        this.msAddress = asAddress;
    }

    public String getPhoneNumber() { return msPhoneNumber; }

    public void setPhoneNumber(String asPhoneNumber) { this.msPhoneNumber = asPhoneNumber; }

    public String getEmail() {
        return msEmail;
    }

    public void setEmail(String asEmail) {
        this.msEmail = asEmail;
    }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int aiResponseCode) {
        this.miResponseCode = aiResponseCode;
    }
}
