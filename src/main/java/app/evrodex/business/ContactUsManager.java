/*
 * Fetches contact details from the CONTACT_US web method and maps the JSON reply into a
 * ContactUsResponse. contactUs sets code 0 without calling the service when there is no
 * connection. Otherwise parseContactUsResponse applies this code scheme: 1 by default, 0 for an
 * empty reply, 2 on an exception, and 3 when Status is 2.
 */
package app.evrodex.business;

import android.content.Context;
import android.text.TextUtils;

import app.evrodex.entities.ContactUsResponse;
import app.evrodex.util.Common;
import app.evrodex.util.Log;
import app.evrodex.util.WebService;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactUsManager {

	public static final String TAG = "ContactUsManager";
	
	public ContactUsResponse contactUs(Context context, String param) {
		ContactUsResponse contactUsResponse = new ContactUsResponse();
		if (Common.isInternetAvailable(context)) {
			String response = WebService.callWebService(WebService.Methods.CONTACT_US, param, 2);
			contactUsResponse =  parseContactUsResponse(response);
		} else {
			contactUsResponse.setResponseCode(0); // NO_INTERNET
		}
		return contactUsResponse;
	}
	
	public ContactUsResponse parseContactUsResponse(String response) {
		ContactUsResponse contactUsResponse = new ContactUsResponse();
		try {
			Log.i(TAG, "Response: " + response);
			contactUsResponse.setResponseCode(1);
			if (!TextUtils.isEmpty(response)) {
				JSONObject object = new JSONObject(response); 
				// Message is read only for Status 1, so other statuses leave it unset.
				if (object.optInt("Status") == 1) {
					contactUsResponse.setMessage(object.optString("Message"));
					JSONArray dataArray = object.optJSONArray("Data");
					// Only the first element of Data is read. A missing or empty array gives
					// success false while keeping code 1.
					if (dataArray != null && dataArray.length() > 0) {
						// Reassigning object here means the fields below come from the array
						// element, not from the top-level reply.
						object = dataArray.optJSONObject(0);
						contactUsResponse.setSuccess(true);
						contactUsResponse.setName(object.optString("App_Firm_Name"));
						contactUsResponse.setAddress(object.optString("App_Firm_Address"));
						contactUsResponse.setPhoneNumber(object.optString("App_Contact_No"));
						contactUsResponse.setEmail(object.optString("App_Email_Website"));
					} else {
						contactUsResponse.setSuccess(false);
					}
				} else if (object.optInt("Status") == 2) {
					contactUsResponse.setResponseCode(3);
				}
			} else {
				contactUsResponse.setResponseCode(0);
				contactUsResponse.setSuccess(false);
			}
		} catch (Exception ex) {
			contactUsResponse.setResponseCode(2); // ERROR
			Log.logException(ex);
		}

		return contactUsResponse;
	}
}
