/*
 * Wraps a reply made of a success flag, a response code, a message and a list of report type
 * entries in one serializable object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportTypeListResponse implements Serializable{
    private boolean mbIsSuccess;
    private int miResponseCode;
    private String msMessage;

    /**
     * The list is created empty, so the getter yields an empty list rather than null on a new
     * object.
     */
    ArrayList<ReportTypeResponse> moReportTypeArrayResponse = new ArrayList<>();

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
     * Hands back the live list; adding to or clearing it changes this object's contents.
     */
    public ArrayList<ReportTypeResponse> getReportTypeList() {
        return moReportTypeArrayResponse;
    }

    /**
     * Adds the given entries to the existing list instead of replacing it, so repeated calls
     * accumulate entries. A null argument throws NullPointerException.
     */
    public void setReportTypeList(ArrayList<ReportTypeResponse> aoReportTypeList) {
        this.moReportTypeArrayResponse.addAll(aoReportTypeList) ;
    }

    public int getResponseCode() {
        return miResponseCode;
    }

    public void setResponseCode(int miResponseCode) {
        this.miResponseCode = miResponseCode;
    }
}
