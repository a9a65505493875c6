/*
 * Carries an item list reply: success flag, message, response code and the ItemResponse entries.
 * setItemList adds its argument to the list created with the object, and getItemList returns that
 * list itself, not a copy.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemListResponse implements Serializable
{
    private boolean mbIsSuccess;
    private String msMessage;

    private int miResponseCode;

    ArrayList<ItemResponse> moItemArrayResponse = new ArrayList<>();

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
    public ArrayList<ItemResponse> getItemList()
    {
        return moItemArrayResponse;
    }
    /**
     * Calling it twice with lists of 3 and 2 items leaves 5 entries; a null argument throws
     * NullPointerException.
     */
    public void setItemList(ArrayList<ItemResponse> poItemArrayResponse)
    {
        moItemArrayResponse.addAll(poItemArrayResponse);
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
