/*
 * Serializable holder for one group master record: integer id, name, address, city and an active
 * flag, each stored exactly as given with no checks or defaults beyond Java's.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class GroupMasterResponse implements Serializable
{
    /**
     * An id that was never set reads 0.
     */
    private int miId;
    private String msName;
    private String msAddress;
    private String msCity;
    /**
     * Reads false until setActive(true) is called, so a record that was never set looks inactive.
     */
    private boolean mbIsActive;

    public int getId()
    {
        return  miId;
    }
    public void setId(int piId)
    {
        miId = piId;
    }
    public String getName()
    {
        return  msName;
    }
    public void setName(String psName)
    {
        msName = psName;
    }
    public String getAddress()
    {
        return msAddress;
    }
    public void setAddress(String psAddress)
    {
        msAddress = psAddress;
    }
    public String getCity()
    {
        return msCity;
    }
    public void setCity(String psCity)
    {
        msCity = psCity;
    }
    public boolean isActive()
    {
        return mbIsActive;
    }
    public void setActive(boolean pbIsActive)
    {
        mbIsActive = pbIsActive;
    }

}
