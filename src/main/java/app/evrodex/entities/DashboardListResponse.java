/*
 * Holds a dashboard request's outcome: a success flag, a message, a response code and a list of
 * DashboardResponse entries. The list starts empty with the object, setDashboardList appends into
 * it, and getDashboardList returns that same instance, so edits through the getter change this
 * object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class DashboardListResponse implements Serializable
{
    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<DashboardResponse> moDashboardArrayResponse = new ArrayList<>();

    public boolean isSuccess()
    {
        return mbIsSuccess;
    }
    public void setSuccess(boolean pbIsSuccess)
    {
        mbIsSuccess = pbIsSuccess;
    }
    public String getMessage()
    {
        return msMessage;
    }
    public void setMessage(String psMessage)
    {
        msMessage = psMessage;
    }
    public ArrayList<DashboardResponse> getDashboardList()
    {
        return moDashboardArrayResponse;
    }
    /**
     * Appends rather than replaces, so two calls with two items each leave four; a null poList
     * makes addAll throw NullPointerException.
     */
    public void setDashboardList(ArrayList<DashboardResponse> poList)
    {
        moDashboardArrayResponse.addAll(poList);
    }
    public int getResponseCode()
    {
        return miResponseCode;
    }
    public void setResponseCode(int piResponseCode)
    {
        miResponseCode = piResponseCode;
    }
}
