package app.evrodex.services;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.business.DeviceTokenManager;
import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.entities.CommonResponse;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the server's copy of this device's push token in step with the app. updateToken blocks on
 * the network, so callers run it off the main thread.
 */
public class FcmListenerService {
    public static final String TAG = "FcmListenerService";

    /**
     * Sends fsToken as the signed-in user's device token; an empty token clears it. While push
     * notifications are switched off in settings an empty token is sent instead. On success the
     * uploaded flag records whether the server now holds a token.
     */
    public static CommonResponse updateToken(Context foContext, String fsToken) {
        SharedPreferenceManager loSharedPreferenceManager = new SharedPreferenceManager(foContext);
        String lsToken = fsToken == null || !loSharedPreferenceManager.isPushNotificationEnabled() ? "" : fsToken;

        JSONObject loRequest = new JSONObject();
        try {
            loRequest.put(WebService.RequestConstants.UpdateDeviceToken.DB_NAME, "E-Agency1718");
            loRequest.put(WebService.RequestConstants.UpdateDeviceToken.TOKEN, loSharedPreferenceManager.getUserToken());
            loRequest.put(WebService.RequestConstants.UpdateDeviceToken.USER_ID, loSharedPreferenceManager.getUserId());
            loRequest.put(WebService.RequestConstants.UpdateDeviceToken.DEVICE_TOKEN, lsToken);
        } catch (JSONException e) {
            Log.logException(e);
        }

        CommonResponse loResponse = new DeviceTokenManager().updateFCMToken(foContext, loRequest.toString());
        if (loResponse.getResponseCode() == 1 && loResponse.isSuccess()) {
            loSharedPreferenceManager.setFCMTokenUploaded(!TextUtils.isEmpty(lsToken));
        }
        Log.i(TAG, "Token update response code: " + loResponse.getResponseCode());
        return loResponse;
    }
}
