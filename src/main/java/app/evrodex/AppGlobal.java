/*
 * Holds login state for the whole process. When the Application starts, it installs a default
 * uncaught-exception handler and rebuilds a LoginResponse from SharedPreferenceManager values. It
 * stores that LoginResponse in a static field that screens read through getUserDetails. A
 * notification count and the Application instance are also kept in static fields, each with its
 * own static accessor.
 */
package app.evrodex;

import android.app.Application;

import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.entities.LoginResponse;
import app.evrodex.util.AppUncaughtExceptionHandler;
import app.evrodex.util.Log;

public class AppGlobal extends Application {

    public static final String TAG = AppGlobal.class.getSimpleName();

    private static AppGlobal moInstance;
    /**
     * Replaced on each setUserDetails call. After onCreate it is never null, because an empty
     * LoginResponse is stored when no user is saved.
     */
    public static LoginResponse moUserDetails;

    private static int miTotalNotifications;

    public static LoginResponse getUserDetails() {
        return moUserDetails;
    }

    public static void setUserDetails(LoginResponse value) {
        moUserDetails = value;
    }

    public static int getTotalNotifications() {
        return miTotalNotifications;
    }

    public static void setTotalNotifications(int value) {
        miTotalNotifications = value;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        moInstance = this;
        Log.i(TAG, "Application started.");
        // The handler is installed before preferences are read, so an uncaught exception while
        // loading the user reaches AppUncaughtExceptionHandler.
        setExceptionLogger();
        setUserDetails();
    }

    public void setUserDetails() {
        SharedPreferenceManager moSharedPreferenceManager=new SharedPreferenceManager(this);
        int miUserId=moSharedPreferenceManager.getUserId();
        LoginResponse moLoginResponse = new LoginResponse();
        // A stored user id of 0 or less counts as logged out: no saved field is copied, and the
        // blank LoginResponse is stored as it is.
        if (miUserId>0) {
            moLoginResponse.setUserId(miUserId);
            moLoginResponse.setToken(moSharedPreferenceManager.getUserToken());
            moLoginResponse.setMobile(moSharedPreferenceManager.getMobile());
            moLoginResponse.setDisplayName(moSharedPreferenceManager.getDisplayName());
            moLoginResponse.setCode(moSharedPreferenceManager.getCode());
            moLoginResponse.setLedgerGroupId(moSharedPreferenceManager.getLedgerGroupId());
            moLoginResponse.setLedgerGroupName(moSharedPreferenceManager.getLedgerGroupName());
            moLoginResponse.setAccountTypeId(moSharedPreferenceManager.getAccountTypeId());
            moLoginResponse.setLocationId(moSharedPreferenceManager.getLocationId());
            moLoginResponse.setLedgerURL(moSharedPreferenceManager.getLedgerURL());
            moLoginResponse.setLedgerGroupURL(moSharedPreferenceManager.getLedgerGroupURL());
            moLoginResponse.setFirmName(moSharedPreferenceManager.getFirmName());
            moLoginResponse.setAdminUserId(moSharedPreferenceManager.getAdminUserId());
            moLoginResponse.setOrderCompanyId(moSharedPreferenceManager.getOrderCompanyId());
        }
        AppGlobal.setUserDetails(moLoginResponse);
    }

    public static synchronized AppGlobal getInstance() {
        // Null until onCreate has run.
        return moInstance;
    }

    public void setExceptionLogger() {
        Thread.setDefaultUncaughtExceptionHandler(new AppUncaughtExceptionHandler());
    }
}
