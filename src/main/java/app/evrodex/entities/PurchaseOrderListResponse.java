/*
 * Carries a purchase order list reply: success flag, message, response code and
 * PurchaseOrderResponse entries in a list created with the object. getPurchaseOrderList returns
 * that list itself, and setPurchaseOrderList adds to it instead of swapping it.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderListResponse implements Serializable
{
    private boolean mbIsSuccess;
    private String msMessage;

    private int miResponseCode;

    ArrayList<PurchaseOrderResponse> moPurchaseOrderArrayResponse = new ArrayList<>();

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
    public ArrayList<PurchaseOrderResponse> getPurchaseOrderList()
    {
        return moPurchaseOrderArrayResponse;
    }
    /**
     * Two calls with 2 and 3 orders leave 5 entries; a null poList throws NullPointerException
     * from addAll.
     */
    public void setPurchaseOrderList(ArrayList<PurchaseOrderResponse> poList)
    {
        moPurchaseOrderArrayResponse.addAll(poList);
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
