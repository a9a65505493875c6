/*
 * Wraps a search reply made of a success flag, a response code, a message and a list of search
 * hits in one serializable object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchListResponse implements Serializable {
    private boolean mbIsSuccess;
    private int miResponseCode;
    private String msMessage;

    /**
     * The list is initialised empty, so a new object never reports a null list.
     */
    ArrayList<SearchResponse> moSearchArrayResponse = new ArrayList<>();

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
     * Returns the list itself rather than a copy, so edits through it are visible to every holder
     * of this object.
     */
    public ArrayList<SearchResponse> getSearchList() {
        return moSearchArrayResponse;
    }

    /**
     * Appends to the current entries. Two calls with three items each leave six, and passing null
     * throws NullPointerException.
     */
    public void setSearchList(ArrayList<SearchResponse> aoSearchList) {
        this.moSearchArrayResponse.addAll(aoSearchList) ;
    }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int miResponseCode) {
        this.miResponseCode = miResponseCode;
    }
}
