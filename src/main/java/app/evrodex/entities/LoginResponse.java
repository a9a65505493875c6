/*
 * Holds the result of a login call: a success flag, message and response code, then the signed-in
 * user's identifiers, display details, token, and ledger-related names and URLs. Each accessor
 * reads or writes one field directly, with no validation and no derived values. Fields never set
 * keep Java defaults, 0 for the int ids and null for the strings, so a caller cannot tell an unset
 * id from an id of 0.
 */
package app.evrodex.entities;

import java.io.Serializable;

public class LoginResponse implements Serializable
{
    private boolean mbIsSuccess;
    private String msMessage;
    /**
     * Nothing here ties this code to mbIsSuccess; each is set on its own.
     */
    private int miResponseCode;
    /**
     * User id and admin user id are separate fields; setting one leaves the other unchanged.
     */
    private int miUserId;
    private int miAdminUserId;
    private int miLedgerGroupId;
    private int miAccountTypeId;
    private int miLocationId;
    /**
     * Reads 0 until setOrderCompanyId is called.
     */
    private int miOrderCompanyId;
    private String msDisplayName;
    private String msCode;
    /**
     * A String, so leading zeros and any '+' prefix are kept exactly as given.
     */
    private String msMobile;
    private String msFirmName;
    /**
     * Stored and returned as given; setToken(null) clears it, and getToken then returns null.
     */
    private String msToken;
    private String msLedgerGroupName;
    /**
     * Both URL fields are plain strings, and no format check happens when they are set.
     */
    private String msLedgerURL;
    private String msLedgerGroupURL;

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
    public String getToken()
    {
        return msToken;
    }
    public void setToken(String psToken)
    {
        msToken = psToken;
    }
    public int getUserId()
    {
        return miUserId;
    }
    public void setUserId(int piUserId)
    {
        miUserId = piUserId;
    }
    public String getMobile()
    {
        return msMobile;
    }
    public void setMobile(String psMobile)
    {
        msMobile = psMobile;
    }
    public String getDisplayName()
    {
        return msDisplayName;
    }
    public void setDisplayName(String psDisplayName)
    {
        msDisplayName = psDisplayName;
    }
    public String getCode()
    {
        return msCode;
    }
    public void setCode(String psCode)
    {
        msCode = psCode;
    }
    public int getResponseCode()
    {
        return miResponseCode;
    }
    public void setResponseCode(int piResponseCode)
    {
        miResponseCode = piResponseCode;
    }
    public int getAdminUserId()
    {
        return miAdminUserId;
    }
    public void setAdminUserId(int piAdminUserId)
    {
        miAdminUserId = piAdminUserId;
    }
    public int getLedgerGroupId()
    {
        return miLedgerGroupId;
    }
    public void setLedgerGroupId(int piLedgerGroupId)
    {
        miLedgerGroupId = piLedgerGroupId;
    }
    public String getLedgerGroupName()
    {
        return msLedgerGroupName;
    }
    public void setLedgerGroupName(String psLedgerGroupName)
    {
        msLedgerGroupName = psLedgerGroupName;
    }
    public int  getAccountTypeId()
    {
        return  miAccountTypeId;
    }
    public void  setAccountTypeId(int piAccountTypeId)
    {
        miAccountTypeId = piAccountTypeId;
    }
    public int getLocationId()
    {
        return miLocationId;
    }
    public void setLocationId(int piLocationId)
    {
        miLocationId = piLocationId;
    }
    public String getLedgerURL()
    {
        return msLedgerURL;
    }
    public void setLedgerURL(String psLedgerURL)
    {
        msLedgerURL = psLedgerURL;
    }
    public String getLedgerGroupURL()
    {
        return msLedgerGroupURL;
    }
    public void setLedgerGroupURL(String psLedgerGroupURL)
    {
        msLedgerGroupURL = psLedgerGroupURL;
    }
    public String getFirmName()
    {
        return msFirmName;
    }
    public void setFirmName(String psFirmName)
    {
        msFirmName = psFirmName;
    }
    public int getOrderCompanyId()
    {
        return miOrderCompanyId;
    }
    public void setOrderCompanyId(int piOrderCompanyId)
    {
        miOrderCompanyId = piOrderCompanyId;
    }
}
