/*
 * Posts location data to a web method the caller chooses and reduces the JSON reply to a
 * CommonResponse. getUpdateLocation skips the network call when Common reports no connection;
 * otherwise parseLocationResponse reads Status and Message and sets success only when Status is 1.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.entities.CommonResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import org.json.JSONObject;

public class LocationManager
{
    public static final String TAG = "LocationManager";

    public CommonResponse getUpdateLocation(Context context, String strWebServiceType, String requestData)
    {
        CommonResponse response = new CommonResponse();
        if (Common.isInternetAvailable(context))
        {
            // strWebServiceType is passed straight through, so this one path serves whichever
            // method name the caller supplies.
            String responseString = WebService.callWebService(strWebServiceType, requestData, 2);
            response = parseLocationResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public CommonResponse parseLocationResponse(String responseString)
    {
        CommonResponse response = new CommonResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            // Code 1 is the default for any reply that parses; only a Status of 2 (code 3), an
            // empty body (code 0) or a thrown exception (code 2) replaces it.
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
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
