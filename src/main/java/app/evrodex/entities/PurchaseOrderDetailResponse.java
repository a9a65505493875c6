/*
 * Serializable holder for one purchase order line: its own detail id, company, location and year
 * ids, order number and book code, item id, name, type id and type name, rate, quantity, amount,
 * bales, a code and an approval flag. Every accessor copies the value in or out with no checks, so
 * consistency between fields, such as item id against item name, rests on whoever fills the
 * object.
 */
package app.evrodex.entities;

import java.io.Serializable;

/**
 * One purchase order line. Rate is a double and bales an int while quantity and amount are
 * strings, so arithmetic on them needs parsing first. Nothing here derives amount from rate and
 * quantity.
 */
public class PurchaseOrderDetailResponse implements Serializable
{
    /**
     * An int id for this line, separate from the String msOrderNo.
     */
    private int miPODetailId;
    private int miCompanyId;
    private int miLocationId;
    private int miYearId;
    private String msOrderNo;
    private String msBookCode;
    private int miItemId;
    private String msItemName;
    private int miItemTypeId;
    private String msItemType;
    private double mdRate;
    /**
     * A quantity such as "12.5" needs Double.parseDouble before it can be multiplied by mdRate;
     * null text throws NullPointerException on parse, and blank text throws NumberFormatException.
     */
    private String msQuantity;
    private String msAmount;
    /**
     * Reads 0 when never set.
     */
    private int miBales;
    /**
     * ItemResponse and ItemTypeResponse hold this code as an int, but here it is a String, so
     * converting between them needs Integer.parseInt, which throws NumberFormatException on
     * non-digit text.
     */
    private String msSSNCode;
    /**
     * False until setIsApproved(true) is called.
     */
    private boolean mbIsApproved;

    public int getPODetailId()
    {
        return miPODetailId;
    }
    public void setPODetailId(int piPODetailId)
    {
        miPODetailId = piPODetailId;
    }
    public int getYearId()
    {
        return miYearId;
    }
    public void setYearId(int piYearId)
    {
        miYearId = piYearId;
    }
    public int getCompanyId()
    {
        return miCompanyId;
    }
    public void setCompanyId(int piCompanyId)
    {
        miCompanyId = piCompanyId;
    }
    public int getLocationId()
    {
        return miLocationId;
    }
    public void setLocationId(int piLocationId)
    {
        miLocationId = piLocationId;
    }
    public String getOrderNo()
    {
        return msOrderNo;
    }
    public void setOrderNo(String psOrderNo)
    {
        msOrderNo = psOrderNo;
    }
    public String getBookCode()
    {
        return msBookCode;
    }
    public void setBookCode(String psBookCode)
    {
        msBookCode = psBookCode;
    }
    public String getItemName()
    {
        return msItemName;
    }
    public void setItemName(String psItemName)
    {
        msItemName = psItemName;
    }
    public String getItemType()
    {
        return msItemType;
    }
    public void setItemType(String psItemType)
    {
        msItemType = psItemType;
    }
    public double getRate()
    {
        return mdRate;
    }
    public void setRate(double pdRate)
    {
        mdRate = pdRate;
    }
    public String getQuantity()
    {
        return msQuantity;
    }
    public void setQuantity(String psQuantity)
    {
        msQuantity = psQuantity;
    }
    public String getAmount()
    {
        return msAmount;
    }
    public void setAmount(String psAmount)
    {
        msAmount  = psAmount;
    }
    public int getBales()
    {
        return miBales;
    }
    public void setBales(int piBales)
    {
        miBales = piBales;
    }
    public int getItemId()
    {
        return miItemId;
    }
    public void setItemId(int piItemId)
    {
        miItemId = piItemId;
    }
    public int getItemTypeId()
    {
        return miItemTypeId;
    }
    public void setItemTypeId(int piItemTypeId)
    {
        miItemTypeId = piItemTypeId;
    }
    public String getSSNCode()
    {
        return msSSNCode;
    }
    public void setSSNCode(String psSSNCode)
    {
        msSSNCode  = psSSNCode;
    }
    public boolean isApproved()
    {
        return  mbIsApproved;
    }
    public void setIsApproved(boolean pbIsApproved)
    {
        mbIsApproved = pbIsApproved;
    }
}
