/*
 * Serializable holder for one item: id, name, item type id and type name, rate and a code, all set
 * and returned unchanged.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class ItemResponse implements Serializable
{
    private int miId;
    private String msName;
    private int miItemTypeId;
    private String msItemType;
    /**
     * Whole numbers only, so a fractional rate cannot be held here, unlike the double rate in
     * PurchaseOrderDetailResponse.
     */
    private int miRate;
    /**
     * Held as an int, so a leading zero is not kept (0123 reads back as 123), whereas
     * PurchaseOrderDetailResponse holds its code as a String.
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
