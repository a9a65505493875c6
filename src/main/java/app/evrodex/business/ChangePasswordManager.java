/*
 * Sends password-change and OTP requests through WebService and turns each JSON reply into a
 * result object with a numeric response code and a success flag. Each public call method checks
 * connectivity first. When offline it sets code 0 without making a network call; otherwise it
 * hands the raw reply to its matching parse method. Both parsers share one mapping: code 1 once
 * parsing starts, 0 for an empty reply, 2 when parsing throws, and 3 when Status is 2. Success is
 * set only for Status 1.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.entities.CommonResponse;
import app.evrodex.entities.OTPResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import org.json.JSONObject;

public class ChangePasswordManager {

	public static final String TAG = "ChangePasswordManager";

	public CommonResponse changePassword(Context context, String method, String param) {
		CommonResponse commonResponse = new CommonResponse();
		if (Common.isInternetAvailable(context)) {
			String response = WebService.callWebService(method, param, 2);
			commonResponse = parseChangePasswordResponse(response);
		} else {
			commonResponse.setResponseCode(0); // NO_INTERNET
		}
		return commonResponse;
	}

	public CommonResponse parseChangePasswordResponse(String response) {
		CommonResponse commonResponse = new CommonResponse();
		try {
			Log.i(TAG, "Response: " + response);
			// Code 1 is the default, so a reply whose Status is neither 1 nor 2 keeps code 1 with
			// success left unset.
			commonResponse.setResponseCode(1);
			if (!TextUtils.isEmpty(response)) {
				JSONObject object = new JSONObject(response);
				// Message is copied for every Status, unlike the success flag, so failure replies
				// still carry the server's text.
				commonResponse.setMessage(object.optString("Message"));
				if (object.optInt("Status") == 1) {
					commonResponse.setSuccess(true);
				} else if (object.optInt("Status") == 2) {
					commonResponse.setResponseCode(3);
				}
			} else {
				commonResponse.setResponseCode(0);
				commonResponse.setSuccess(false);
			}
		} catch (Exception ex) {
			commonResponse.setResponseCode(2); // ERROR
			Log.logException(ex);
		}

		return commonResponse;
	}

	public OTPResponse getOTP(Context context, String param) {
		OTPResponse otpResponse = new OTPResponse();
		if (Common.isInternetAvailable(context)) {
			String response = WebService.callWebService(WebService.Methods.OTP, param, 2);
			otpResponse = parseOTPResponse(response);
		} else {
			otpResponse.setResponseCode(0); // NO_INTERNET
		}
		return otpResponse;
	}

	public OTPResponse parseOTPResponse(String response) {
		OTPResponse otpResponse = new OTPResponse();
		try {
			// The response carries the OTP, so its body is not logged
			Log.i(TAG, "Response received");
			otpResponse.setResponseCode(1);
			if (!TextUtils.isEmpty(response)) {
				JSONObject object = new JSONObject(response);
				otpResponse.setMessage(object.optString("Message"));
				if (object.optInt("Status") == 1) {
					otpResponse.setSuccess(true);
					// optInt yields 0 when OTP is absent or not numeric, so a Status 1 reply
					// without it still reports success with OTP 0.
					otpResponse.setOTP(object.optInt("OTP"));
				} else if (object.optInt("Status") == 2) {
					otpResponse.setResponseCode(3);
				}
			} else {
				otpResponse.setResponseCode(0);
				otpResponse.setSuccess(false);
			}
		} catch (Exception ex) {
			otpResponse.setResponseCode(2); // ERROR
			Log.logException(ex);
		}

		return otpResponse;
	}
}
