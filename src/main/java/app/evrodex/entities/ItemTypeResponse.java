/*
 * Serializable holder for one item type entry with an id, a name, a type id and type name, an
 * integer rate and an integer code, each set and read back unchanged.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class ItemTypeResponse implements Serializable
{
    private int miId;
    private String msName;
    /**
     * Like miId, this reads 0 when never set.
     */
    private int miItemTypeId;
    private String msItemType;
    /**
     * An int, so fractional rates cannot be held.
     */
    private int miRate;
    /**
     * As an int this drops leading zeros: 0045 reads back as 45.
     */
    private int miSSNCode;

    public int getId()
    {
        return miId;
    }
    public void setId(int piId)
    {
        miId = piId;
    }
    public String getName()
    {
        return msName;
    }
    public void setName(String psName)
    {
        msName = psName;
    }
    public int getItemTypeId()
    {
        return miItemTypeId;
    }
    public void setItemTypeId(int piItemTypeId)
    {
        miItemTypeId = piItemTypeId;
    }
    public String getItemType()
    {
        return msItemType;
    }
    public void setItemType(String psItemType)
    {
        msItemType = psItemType;
    }
    public int getRate()
    {
        return miRate;
    }
    public void setRate(int piRate)
    {
        miRate = piRate;
    }
    public int getSSNCode()
    {
        return miSSNCode;
    }
    public void setSSNCode(int piSSNCode)
    {
        miSSNCode = piSSNCode;
    }


}
