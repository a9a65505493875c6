/*
 * Serializable holder for one notification: a numeric id, title, description, a date-time string,
 * a unique id string, a display name and a read flag, each stored and returned as given.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class NotificationResponse implements Serializable
{
    private int miId;
    private String msTitle;
    private String msDescription;
    /**
     * Kept as text with no parsing or format check here, so callers must parse it themselves
     * before comparing or sorting by time.
     */
    private String msDateTime;
    /**
     * Separate from the int miId; the two are set independently.
     */
    private String msUniqueId;
    private String msDisplayName;
    /**
     * False until setRead(true) is called, so a new object reads as unread.
     */
    private boolean mbIsRead;

    public int getId()
    {
        return miId;
    }
    public void setId(int piId)
    {
        miId = piId;
    }

    public String getTitle()
    {
        return msTitle;
    }
    public void setTitle(String psTitle)
    {
        msTitle = psTitle;
    }

    public String getDescription()
    {
        return msDescription;
    }
    public void setDescription(String psDescription)
    {
        msDescription = psDescription;
    }

    public String getDateTime()
    {
        return msDateTime;
    }
    public void setDateTime(String psDateTime)
    {
        msDateTime = psDateTime;
    }

    public String getUniqueId()
    {
        return msUniqueId;
    }
    public void setUniqueId(String psUniqueId)
    {
        msUniqueId = psUniqueId;
    }

    public String getDisplayName()
    {
        return msDisplayName;
    }
    public void setDisplayName(String psDisplayName)
    {
        msDisplayName = psDisplayName;
    }

    public boolean isRead()
    {
        return mbIsRead;
    }
    public void setRead(boolean pbIsRead)
    {
        mbIsRead = pbIsRead;
    }
}
