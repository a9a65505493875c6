/*
 * Wraps a reply made of a success flag, a response code, a message and a list of under-user
 * entries in one serializable object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class UnderUserListResponse implements Serializable {
    private boolean mbIsSuccess;
    private int miResponseCode;
    private String msMessage;

    /**
     * The list is created empty up front, so reading it on a new object gives an empty list.
     */
    ArrayList<UnderUserResponse> moUnderUserArrayResponse = new ArrayList<>();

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
     * Returns the list by reference; modifying it modifies this object.
     */
    public ArrayList<UnderUserResponse> getUnderUserList() {
        return moUnderUserArrayResponse;
    }

    /**
     * Adds the entries to whatever is already held instead of replacing them. Calling it twice
     * duplicates entries, and a null argument throws NullPointerException.
     */
    public void setUnderUserList(ArrayList<UnderUserResponse> aoUnderUserList) {
        this.moUnderUserArrayResponse.addAll(aoUnderUserList) ;
    }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int miResponseCode) {
        this.miResponseCode = miResponseCode;
    }
}
