/*
 * Stores the signed-in user's session and app settings in one private SharedPreferences file named
 * after the app package, and reads them back with fixed defaults. The constructor always opens
 * that file through AppGlobal's instance and ignores the Context it is given, so every instance
 * shares the same data. Each setter writes one key and commits before returning. Each getter
 * returns the stored value, or a default when the key is absent or the handle is null. clear
 * removes every key at once, after which each getter returns its default.
 */
package app.evrodex.business;

import android.content.Context;
import android.content.SharedPreferences;

import app.evrodex.AppGlobal;

public class SharedPreferenceManager {

    /**
     * Handle to the shared file, set in the constructor; the null checks in the accessors fall
     * back to defaults if it is null.
     */
    SharedPreferences moSharedPreferences;

    /**
     * The context argument is unused; AppGlobal.getInstance() supplies the file, so it must be
     * initialised before any instance is built.
     */
    public SharedPreferenceManager(Context context) {
        moSharedPreferences = AppGlobal.getInstance().getSharedPreferences(AppGlobal.getInstance().getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Removes every key at once, including login state, token, user ids and the web URL, and
     * commits synchronously. Unlike the other methods, it has no null check on the handle.
     */
    public void clear() {
        moSharedPreferences.edit().clear().commit();
    }

    /**
     * Like every setter here, it uses commit, so the value is written before the method returns
     * rather than in the background.
     */
    public void setWebURL(String webURL) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("WebURL", webURL);
            loEditor.commit();
        }
    }

    /**
     * When no URL is stored, or the handle is null, the built-in default is returned instead.
     */
    public String getWebURL() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("WebURL", "http://www.backend.example/DtApiService");
        }

        return "http://www.backend.example/DtApiService";
    }

    /**
     * Saved with commit, so the flag is on disk before the method returns.
     */
    public void setUserLoggedIn(boolean isLoggedIn) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putBoolean("UserLoggedIn", isLoggedIn);
            loEditor.commit();
        }
    }

    /**
     * Defaults to false, so a fresh install or a cleared file reads as logged out.
     */
    public boolean isUserLoggedIn() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getBoolean("UserLoggedIn", false);
        }

        return false;
    }

    public void setUserToken(String token) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("UserToken", token);
            loEditor.commit();
        }
    }

    /**
     * Returns null when no token is stored, so callers must handle a missing token.
     */
    public String getUserToken() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("UserToken", null);
        }

        return null;
    }

    public void setUserId(int userId) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putInt("UserId", userId);
            loEditor.commit();
        }
    }

    /**
     * Int keys such as this one default to 0 when absent, so a stored 0 looks the same as an unset
     * value.
     */
    public int getUserId() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getInt("UserId", 0);
        }

        return 0;
    }

    public void setMobile(String mobile) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("Mobile", mobile);
            loEditor.commit();
        }
    }

    /**
     * The string getters here default to null rather than an empty string.
     */
    public String getMobile() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("Mobile", null);
        }

        return null;
    }

    public void setDisplayName(String displayName) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("DisplayName", displayName);
            loEditor.commit();
        }
    }

    public String getDisplayName() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("DisplayName", null);
        }

        return null;
    }

    public void setCode(String code) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("Code", code);
            loEditor.commit();
        }
    }

    public String getCode() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("Code", null);
        }

        return null;
    }

    public void setLedgerGroupId(int ledgerGroupId) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putInt("LedgerGroupId", ledgerGroupId);
            loEditor.commit();
        }
    }

    /**
     * Defaults to 0 when no ledger group id is stored.
     */
    public int getLedgerGroupId() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getInt("LedgerGroupId", 0);
        }

        return 0;
    }

    public void setLedgerGroupName(String ledgerGroupName) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("LedgerGroupName", ledgerGroupName);
            loEditor.commit();
        }
    }

    public String getLedgerGroupName() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("LedgerGroupName", null);
        }

        return null;
    }

    public void setAccountTypeId(int accountTypeId) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putInt("AccountTypeId", accountTypeId);
            loEditor.commit();
        }
    }

    /**
     * Defaults to 0 when no account type is stored.
     */
    public int getAccountTypeId() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getInt("AccountTypeId", 0);
        }

        return 0;
    }

    public void setLocationId(int locationId) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putInt("LocationId", locationId);
            loEditor.commit();
        }
    }

    /**
     * Defaults to 0 when no location id is stored.
     */
    public int getLocationId() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getInt("LocationId", 0);
        }

        return 0;
    }

    /**
     * Writes the key "FCMTokenUpload", which isFCMTokenUploaded also reads, so the two key strings
     * must change together.
     */
    public void setFCMTokenUploaded(boolean uploaded) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putBoolean("FCMTokenUpload", uploaded);
            loEditor.commit();
        }
    }

    public void setLedgerURL(String ledgerURL) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("LedgerURL", ledgerURL);
            loEditor.commit();
        }
    }

    /**
     * The ledger URL and ledger group URL are separate keys, and each defaults to null.
     */
    public String getLedgerURL() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("LedgerURL", null);
        }

        return null;
    }

    public void setLedgerGroupURL(String ledgerGroupURL) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("LedgerGroupURL", ledgerGroupURL);
            loEditor.commit();
        }
    }

    public String getLedgerGroupURL() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("LedgerGroupURL", null);
        }

        return null;
    }

    public void setFirmName(String firmName) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("FirmName", firmName);
            loEditor.commit();
        }
    }

    /**
     * Defaults to null when no firm name is stored.
     */
    public String getFirmName() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("FirmName", null);
        }

        return null;
    }

    /**
     * Defaults to false, so a token counts as not uploaded until setFCMTokenUploaded(true) is
     * called.
     */
    public boolean isFCMTokenUploaded() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getBoolean("FCMTokenUpload", false);
        }

        return false;
    }

    public void setFCMToken(String fcmToken) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putString("FCMToken", fcmToken);
            loEditor.commit();
        }
    }

    /**
     * Returns null until a token has been stored with setFCMToken.
     */
    public String getFCMToken() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getString("FCMToken", null);
        }

        return null;
    }

    public void setPushNotificationEnabled(boolean enabled) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putBoolean("PushNotification", enabled);
            loEditor.commit();
        }
    }

    /**
     * The default depends on the case: with a handle but no stored value it returns true, while a
     * null handle returns false. Example: a fresh install reads as enabled.
     */
    public boolean isPushNotificationEnabled() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getBoolean("PushNotification", true);
        }

        return false;
    }

    public void setAdminUserId(int adminUserId) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putInt("AdminUserId", adminUserId);
            loEditor.commit();
        }
    }

    /**
     * Defaults to 0 when no admin user id is stored.
     */
    public int getAdminUserId() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getInt("AdminUserId", 0);
        }

        return 0;
    }

    public void setOrderCompanyId(int orderCompanyId) {
        if (moSharedPreferences != null) {
            SharedPreferences.Editor loEditor = moSharedPreferences.edit();
            loEditor.putInt("OrderCompanyId", orderCompanyId);
            loEditor.commit();
        }
    }

    /**
     * The only int getter whose default is 1 instead of 0, both when the key is absent and when
     * the handle is null.
     */
    public int getOrderCompanyId() {
        if (moSharedPreferences != null) {
            return moSharedPreferences.getInt("OrderCompanyId", 1);
        }

        return 1;
    }
}
