/*
 * Stand-in for the app's web service (stubs/server): sign-in, passwords, device token, contact.
 */
package evrodex.stubserver;

import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONObject;

/** Login, OTP_ForgotPassword, SetNewPassword, ChangePassword, UpdateDeviceToken, ConfigurationDetail. */
public final class SignInOps implements Area {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Page templates WebViewActivity fills in (see LedgerPages); the add page keeps the part before '&'. */
    static final String LEDGER_URL = "ledger?User_Id=[User_Id]&Ledger_Id=[Ledger_Id]";
    static final String LEDGER_GROUP_URL = "ledgergroup?User_Id=[User_Id]&Ledger_Group_Id=[Ledger_Group_Id]";

    @Override
    public void register(StubServer aoServer) {
        aoServer.op("Login", SignInOps::login);
        aoServer.op("OTP_ForgotPassword", SignInOps::otp);
        aoServer.op("SetNewPassword", SignInOps::setNewPassword);
        aoServer.op("ChangePassword", SignInOps::changePassword);
        aoServer.op("UpdateDeviceToken", SignInOps::updateDeviceToken);
        aoServer.op("ConfigurationDetail", SignInOps::configuration);
    }

    /** A user by mobile number or user name; only active users who may log in. */
    static JSONObject byLogin(Store aoStore, String asName) {
        for (JSONObject loUser : aoStore.table("users")) {
            if (!asName.isEmpty() && (asName.equals(Store.str(loUser, "Mobile")) || asName.equalsIgnoreCase(Store.str(loUser, "User_Name")))
                    && loUser.optBoolean("IsActive", true) && loUser.optBoolean("Allow_Login", true)) {
                return loUser;
            }
        }
        return null;
    }

    /**
     * UserName (mobile) + Password: the user record with a fresh Token. A refusal is Status 1 with
     * no Data: LoginManager keeps the Message only under Status 1, and Login shows it.
     */
    static JSONObject login(Call aoCall) {
        JSONObject loUser = byLogin(aoCall.store, aoCall.s("UserName"));
        if (loUser == null || !Store.str(loUser, "Password").equals(aoCall.body.optString("Password"))) {
            return Reply.ok("Invalid mobile number or password.");
        }
        aoCall.store.newToken(loUser);
        JSONObject loData = Store.copy(loUser);
        loData.remove("Password");
        loData.remove("DeviceId");
        loData.remove("Under_User_Ids");
        loData.remove("OTP");
        Reply.put(loData, "Ledger_Group_Name", aoCall.store.nameOf("ledgerGroups", "Ledger_Group_ID", loUser.optInt("Ledger_Group_ID"), "Group_Name"));
        Reply.put(loData, "Location_Name", aoCall.store.nameOf("locations", "Location_ID", loUser.optInt("Location_ID"), "Location_Name"));
        Reply.put(loData, "App_Firm_Name", Store.str(aoCall.store.object("config"), "App_Firm_Name"));
        Reply.put(loData, "Ledger_URL", LEDGER_URL);
        Reply.put(loData, "Ledger_Group_URL", LEDGER_GROUP_URL);
        return Reply.ok("Login successful.", loData);
    }

    /** MobileNo of a known user: a new 4-digit OTP, under "OTP" (not "Data"). */
    static JSONObject otp(Call aoCall) {
        JSONObject loUser = byLogin(aoCall.store, aoCall.s("MobileNo"));
        if (loUser == null) {
            return Reply.fail("Mobile number is not registered.");
        }
        int liOtp = 1000 + RANDOM.nextInt(9000);
        Reply.put(loUser, "OTP", liOtp);
        return Reply.put(Reply.ok("OTP sent to " + Store.str(loUser, "Mobile") + "."), "OTP", liOtp);
    }

    /** MobileNo + NewPassword after the OTP: sets the password and ends the user's session. */
    static JSONObject setNewPassword(Call aoCall) {
        JSONObject loUser = byLogin(aoCall.store, aoCall.s("MobileNo"));
        if (loUser == null) {
            return Reply.fail("Mobile number is not registered.");
        }
        if (!loUser.has("OTP")) {
            return Reply.fail("Request an OTP first.");
        }
        if (aoCall.body.optString("NewPassword").isEmpty()) {
            return Reply.fail("Enter a new password.");
        }
        loUser.remove("OTP");
        loUser.remove("Token");
        Reply.put(loUser, "Password", aoCall.body.optString("NewPassword"));
        return Reply.ok("Password changed successfully. Please login with the new password.");
    }

    /** Token + UserId + OldPassword + NewPassword. */
    static JSONObject changePassword(Call aoCall) {
        JSONObject loUser = aoCall.user();
        if (aoCall.i("UserId") != loUser.optInt("User_Id")) {
            return Reply.fail("Invalid user.");
        }
        if (!Store.str(loUser, "Password").equals(aoCall.body.optString("OldPassword"))) {
            return Reply.fail("Old password is incorrect.");
        }
        if (aoCall.body.optString("NewPassword").isEmpty()) {
            return Reply.fail("Enter a new password.");
        }
        Reply.put(loUser, "Password", aoCall.body.optString("NewPassword"));
        return Reply.ok("Password changed successfully.");
    }

    /** Token + UserId + DeviceId: stores the device id ("" clears it). */
    static JSONObject updateDeviceToken(Call aoCall) {
        JSONObject loUser = aoCall.user();
        if (aoCall.i("UserId") != loUser.optInt("User_Id")) {
            return Reply.fail("Invalid user.");
        }
        String lsDeviceId = aoCall.s("DeviceId");
        if (lsDeviceId.isEmpty()) {
            loUser.remove("DeviceId");
            return Reply.ok("Device token removed.");
        }
        Reply.put(loUser, "DeviceId", lsDeviceId);
        return Reply.ok("Device token updated.");
    }

    /** Token: the firm's contact details, as a one-row Data array. */
    static JSONObject configuration(Call aoCall) {
        aoCall.user();
        JSONObject loConfig = aoCall.store.object("config");
        JSONObject loRow = new JSONObject();
        for (String lsKey : new String[]{"App_Firm_Name", "App_Firm_Address", "App_Contact_No", "App_Email_Website"}) {
            Reply.put(loRow, lsKey, Store.str(loConfig, lsKey));
        }
        return Reply.ok("Success", new JSONArray().put(loRow));
    }
}
