/*
 * Wraps a purchase order detail reply: success flag, message, response code and
 * PurchaseOrderDetailResponse lines. The line list exists from construction,
 * setPurchaseOrderDetailList appends into it, and getPurchaseOrderDetailList returns that list
 * itself rather than a copy.
 */
package app.evrodex.entities;

import java.io.Serializable;
import java.util.ArrayList;

public class PurchaseOrderDetailListResponse implements Serializable
{
    private boolean mbIsSuccess;
    private String msMessage;

    private int miResponseCode;

    ArrayList<PurchaseOrderDetailResponse> moPurchaseOrderDetailArrayResponse = new ArrayList<>();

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
    public ArrayList<PurchaseOrderDetailResponse> getPurchaseOrderDetailList()
    {
        return moPurchaseOrderDetailArrayResponse;
    }
    /**
     * Appends, so a call with 3 lines followed by one with 2 lines yields 5; a null poList throws
     * NullPointerException.
     */
    public void setPurchaseOrderDetailList(ArrayList<PurchaseOrderDetailResponse> poList)
    {
        moPurchaseOrderDetailArrayResponse.addAll(poList);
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
