/*
 * Wraps a reply made of a success flag, a response code, a message and a list of user entries in
 * one serializable object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class UserListResponse implements Serializable {
    private boolean mbIsSuccess;
    private int miResponseCode;
    private String msMessage;

    /**
     * The list starts empty, so the getter returns an empty list rather than null on a fresh
     * object.
     */
    ArrayList<UserResponse> moUserArrayResponse = new ArrayList<>();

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
     * Gives out the live list, so changes through it affect this object directly.
     */
    public ArrayList<UserResponse> getUserList() {
        return moUserArrayResponse;
    }

    /**
     * Appends the given users to the existing list instead of replacing it. Repeated calls
     * accumulate entries, and null throws NullPointerException.
     */
    public void setUserList(ArrayList<UserResponse> aoUserList) {
        this.moUserArrayResponse.addAll(aoUserList) ;
    }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int miResponseCode) {
        this.miResponseCode = miResponseCode;
    }
}
