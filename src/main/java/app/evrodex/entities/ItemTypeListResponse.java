/*
 * Wraps an item type list reply: success flag, message, response code and ItemTypeResponse entries
 * held in a list made with the object. getItemTypeList returns that list itself, and
 * setItemTypeList adds to it.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemTypeListResponse implements Serializable
{
    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;

    ArrayList<ItemTypeResponse> moItemTypeArrayResponse = new ArrayList<>();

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
    public ArrayList<ItemTypeResponse> getItemTypeList()
    {
        return moItemTypeArrayResponse;
    }
    /**
     * Adds rather than replaces, so earlier entries remain; a null poList throws
     * NullPointerException from addAll.
     */
    public void setItemTypeList(ArrayList<ItemTypeResponse> poList)
    {
        moItemTypeArrayResponse.addAll(poList);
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
