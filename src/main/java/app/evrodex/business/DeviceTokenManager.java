/*
 * Sends a device token update to the server and turns the reply into a CommonResponse.
 * updateFCMToken checks connectivity first, calls the UPDATE_TOKEN web method with the caller's
 * request text, and hands the raw reply to parseFCMTokenResponse, which reads Status and Message
 * from the JSON.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.entities.CommonResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import org.json.JSONObject;

public class DeviceTokenManager
{
    public static final String TAG = "DeviceTokenManager";

    public CommonResponse updateFCMToken(Context context, String requestData)
    {
        CommonResponse response = new CommonResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(WebService.Methods.UPDATE_TOKEN, requestData, 2);
            response = parseFCMTokenResponse(responseString);
        }
        else
        {
            // Offline, no request is made and the caller gets response code 0, the same code the
            // parser sets for an empty reply.
            response.setResponseCode(0);
        }
        return response;
    }

    public CommonResponse parseFCMTokenResponse(String responseString)
    {
        CommonResponse response = new CommonResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                // Message is copied before Status is examined, so a reply with Status 2 or an
                // unrecognised Status still keeps the server's text.
                response.setMessage(responseObj.optString("Message"));
                if (responseObj.optInt("Status") == 1)
                {
                    response.setSuccess(true);
                }
                else if (responseObj.optInt("Status") == 2)
                {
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
