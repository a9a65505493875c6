/*
 * Loads the user's notification list and marks notifications as read through two web methods, each
 * paired with its own parser. getNotification calls NOTIFICATION_LIST and maps the Data array into
 * NotificationResponse entries; readNotification calls READ_NOTIFICATION and checks only Status
 * and Message. Both return code 0 without making a call when offline, and their parsers share one
 * code scheme: 1 for a reply that parses, 3 for Status 2, 0 for an empty body and 2 for any
 * exception.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.NotificationListResponse;
import app.evrodex.entities.NotificationResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationManager
{
    public static final String TAG = "NotificationManager";

    public NotificationListResponse getNotification(Context context, String requestData)
    {
        NotificationListResponse response = new NotificationListResponse();
        if (Common.isInternetAvailable(context))
        {
            // Nothing here adds to requestData, so whatever identifies the user must already be in
            // it.
            String responseString = WebService.callWebService(WebService.Methods.NOTIFICATION_LIST, requestData, 2);
            response = parseNotificationListResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    public NotificationListResponse parseNotificationListResponse(String responseString)
    {
        NotificationListResponse response = new NotificationListResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    response.setMessage(responseObj.optString("Message"));
                    JSONArray arrNotification = responseObj.optJSONArray("Data");
                    NotificationResponse notificationResponse;
                    ArrayList<NotificationResponse> notificationList = new ArrayList<>();
                    // A Status 1 reply with no notifications gives success false but still an
                    // empty list, so having no notifications is not reported as a failed call.
                    if (arrNotification != null && arrNotification.length() > 0)
                    {
                        response.setSuccess(true);
                        JSONObject notificationObj;
                        for (int count = 0; count < arrNotification.length(); count++)
                        {
                            notificationResponse = new NotificationResponse();
                            // A non-object element makes optJSONObject return null; the next call
                            // then throws and the catch reports code 2, discarding the entries
                            // read so far.
                            notificationObj = arrNotification.optJSONObject(count);
                            notificationResponse.setId(notificationObj.optInt("Id"));
                            notificationResponse.setTitle(notificationObj.optString("Title"));
                            notificationResponse.setDescription(notificationObj.optString("Description"));
                            // Create_DateTime is kept as the server's text; no date parsing or
                            // time-zone conversion happens here, so its format is whatever the
                            // reply used.
                            notificationResponse.setDateTime(notificationObj.optString("Create_DateTime"));
                            // Is_Read falls back to false when absent, so a notification without
                            // the key shows as unread.
                            notificationResponse.setRead(notificationObj.optBoolean("Is_Read"));
                            // Primary_Key is stored as a string id alongside the numeric Id; both
                            // are copied unchanged.
                            notificationResponse.setUniqueId(notificationObj.optString("Primary_Key"));
                            notificationResponse.setDisplayName(notificationObj.optString("From_User_Display_Name"));
                            notificationList.add(notificationResponse);
                        }
                    }
                    else
                    {
                        response.setSuccess(false);
                    }
                    response.setNotificationList(notificationList);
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

    public CommonResponse readNotification(Context context, String requestData)
    {
        CommonResponse response = new CommonResponse();
        if (Common.isInternetAvailable(context))
        {
            String responseString = WebService.callWebService(WebService.Methods.READ_NOTIFICATION, requestData, 2);
            response = parseReadNotificationResponse(responseString);
        }
        else
        {
            response.setResponseCode(0);
        }
        return response;
    }

    /**
     * Success depends only on Status 1, and no Data is read; Message is copied only on that path,
     * unlike parseFCMTokenResponse, which copies it before checking Status.
     */
    public CommonResponse parseReadNotificationResponse(String responseString)
    {
        CommonResponse response = new CommonResponse();
        try
        {
            Log.i(TAG, "Response: " + responseString);
            response.setResponseCode(1);
            if (!TextUtils.isEmpty(responseString))
            {
                JSONObject responseObj = new JSONObject(responseString);
                if (responseObj.optInt("Status") == 1)
                {
                    response.setSuccess(true);
                    response.setMessage(responseObj.optString("Message"));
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
            // Failures end here with code 2 and no rethrow, so callers never see an exception from
            // either parser.
            Log.logException(exception);
        }
        return response;
    }
}
