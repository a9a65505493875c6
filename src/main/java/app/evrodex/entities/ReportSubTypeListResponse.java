/*
 * Wraps a reply made of a success flag, a response code, a message and a list of report sub-type
 * entries, all in one serializable object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportSubTypeListResponse implements Serializable{
    private boolean mbIsSuccess;
    private int miResponseCode;
    private String msMessage;

    /**
     * The list starts empty rather than null, so a freshly built object returns an empty list from
     * the getter.
     */
    ArrayList<ReportSubTypeResponse> moReportSubTypeArrayResponse = new ArrayList<>();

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
     * Returns the live list, not a copy, so changes made through it alter this object.
     */
    public ArrayList<ReportSubTypeResponse> getReportSubTypeList() {
        return moReportSubTypeArrayResponse;
    }

    /**
     * Appends rather than replaces. Calling it twice with the same two-item list leaves four
     * entries, and a null argument makes addAll throw NullPointerException.
     */
    public void setReportSubTypeList(ArrayList<ReportSubTypeResponse> aoReportSubTypeList) {
        this.moReportSubTypeArrayResponse.addAll(aoReportSubTypeList) ;
    }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int miResponseCode) {
        this.miResponseCode = miResponseCode;
    }
}
