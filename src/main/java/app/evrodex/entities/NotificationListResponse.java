/*
 * Carries a notification list reply: success flag, message, response code and NotificationResponse
 * entries. The list field starts empty, setNotificationList appends into it, and
 * getNotificationList returns that same instance, so callers can alter its contents.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationListResponse implements Serializable
{
    private boolean mbIsSuccess;
    private String msMessage;
    private int miResponseCode;
    ArrayList<NotificationResponse> moNotificationArrayResponse = new ArrayList<>();

    public boolean isSuccess()
    {
        return  mbIsSuccess;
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
    public ArrayList<NotificationResponse> getNotificationList()
    {
        return moNotificationArrayResponse;
    }
    /**
     * Repeated calls accumulate: a list of 4 followed by a list of 1 gives 5 entries; a null
     * argument throws NullPointerException.
     */
    public void setNotificationList(ArrayList<NotificationResponse> poList)
    {
        moNotificationArrayResponse.addAll(poList);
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
