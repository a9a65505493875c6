/*
 * Wraps a group master list reply with a success flag, message and response code. The
 * GroupMasterResponse list is created empty with the object; setGroupMasterList adds into it and
 * getGroupMasterList returns the same list, so edits through the getter alter this object.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMasterListResponse implements Serializable
{
    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<GroupMasterResponse> moGroupMasterArrayResponse = new ArrayList<>();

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


    public ArrayList<GroupMasterResponse> getGroupMasterList()
    {
        return moGroupMasterArrayResponse;
    }
    /**
     * Appends, so repeated calls accumulate entries, and a null argument throws
     * NullPointerException from addAll.
     */
    public void setGroupMasterList(ArrayList<GroupMasterResponse> poList)
    {
        moGroupMasterArrayResponse.addAll(poList);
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
