/*
 * Logs a user in through the LOGIN web method and unpacks the reply into a LoginResponse holding
 * the session token and the user's account, ledger, location and firm details. login checks
 * connectivity, makes the call and delegates to parseLoginResponse; offline it returns code 0
 * without calling out. A successful result needs both Status 1 and a Data object.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.entities.LoginResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import org.json.JSONObject;

public class LoginManager
{
    public static final String TAG = "LoginManager";

    public LoginResponse login(Context context, String requestData)
    {
        LoginResponse response = new LoginResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(WebService.Methods.LOGIN, requestData, 2);
            response = parseLoginResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public LoginResponse parseLoginResponse(String responseString)
    {
        LoginResponse response = new LoginResponse();
        try
        {
            // The body carries the session token, so it is not written to the log
            Log.i(TAG, "Response received");
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                // A missing or non-numeric Status reads as 0 through optInt and matches neither
                // branch, so the result keeps code 1, its initial success value and no message.
                if (responseObj.optInt("Status") == 1)
                {
                    response.setMessage(responseObj.optString("Message"));
                    // optJSONObject gives null when Data is absent or is not an object, which
                    // sends the flow to the failure branch below instead of throwing.
                    JSONObject objOutput = responseObj.optJSONObject("Data");
                    if (objOutput != null)
                    {
                        response.setSuccess(true);
                        // Each field uses an opt getter, so a missing key yields an empty string
                        // or 0 rather than an exception; a reply lacking User_Id still counts as
                        // success, with user id 0.
                        response.setToken(objOutput.optString("Token"));
                        response.setUserId(objOutput.optInt("User_Id"));
                        response.setMobile(objOutput.optString("Mobile"));
                        response.setDisplayName(objOutput.optString("User_Display_Name"));
                        response.setCode(objOutput.optString("Code"));
                        response.setAdminUserId(objOutput.optInt("Admin_User_ID"));
                        response.setLedgerGroupId(objOutput.optInt("Ledger_Group_ID"));
                        response.setLedgerGroupName(objOutput.optString("Ledger_Group_Name"));
                        response.setAccountTypeId(objOutput.optInt("Account_Type_Id"));
                        response.setLocationId(objOutput.optInt("Location_ID"));
                        response.setLedgerURL(objOutput.optString("Ledger_URL"));
                        response.setLedgerGroupURL(objOutput.optString("Ledger_Group_URL"));
                        response.setFirmName(objOutput.optString("App_Firm_Name"));
                        response.setOrderCompanyId(objOutput.optInt("Order_Company_ID"));
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                }
                else if (responseObj.optInt("Status") == 2)
                {
                    // Status 2 sets code 3 with no message, because Message is read only on the
                    // Status 1 path.
                    response.setResponseCode(3);
                }
            }
            else
            {
                response.setResponseCode(0);
                response.setSuccess(false);
            }
        }
        catch (Exception exception)
        {
            response.setResponseCode(2);
            Log.logException(exception);
        }
        return response;
    }
}
