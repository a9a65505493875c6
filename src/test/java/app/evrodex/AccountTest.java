/*
 * Robolectric tests run against the stub server. They cover changing the password, the contact
 * screen, logging out, uploading the push token and a session replaced on the server. Each test
 * signs in through the real Login and OTP screens via AppTestBase and drives the screen as a user
 * would. It then checks both the app's stored preferences and the admin's record on the stub
 * server.
 */
package app.evrodex;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static app.evrodex.SignInTest.click;
import static app.evrodex.SignInTest.loginRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 19, 21, 23 and 24: change password, contact us, logout, the device token; an expired session. */
public class AccountTest extends AppTestBase {

    /**
     * The admin's record in the stub server's store, so assertions can check what the server
     * holds.
     */
    private JSONObject admin() {
        return SignInTest.user(this, ADMIN);
    }

    /** Starts Splash as the launcher does and lets it route. */
    private static void startSplash() throws Exception {
        Splash loSplash = launch(Splash.class);
        // Runs main-looper tasks due within the next 3 seconds, giving Splash time to route before
        // nextStarted waits.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        nextStarted(loSplash);
    }

    /**
     * Types the same new password into both the new and confirm fields, so they always agree.
     */
    static void changePassword(Dashboard aoDashboard, String asOld, String asNew) {
        type(aoDashboard, R.id.etOldPassword, asOld);
        type(aoDashboard, R.id.etNewPassword, asNew);
        type(aoDashboard, R.id.etConfirmPassword, asNew);
        click(aoDashboard, R.id.btnUpdatePassword);
    }

    @Test
    public void changePasswordThenTheNewPasswordSignsIn() throws Exception {
        Dashboard loDashboard = drawer(R.id.password);
        // A wrong old password gives a snackbar error and leaves the server's password unchanged.
        changePassword(loDashboard, "wrong123", "admin456");
        waitUntil(() -> loDashboard.findViewById(R.id.snackbar_text) != null);
        assertEquals("Old password is incorrect.", text(loDashboard, R.id.snackbar_text));
        assertEquals(ADMIN_PASSWORD, admin().getString("Password"));

        // With the right old password, the success dialog's OK goes back to Login with the session
        // cleared.
        changePassword(loDashboard, ADMIN_PASSWORD, "admin456");
        AlertDialog loDone = alert();
        assertEquals("Password changed successfully.", ((TextView) loDone.findViewById(android.R.id.message)).getText().toString());
        loDone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Login.class.getName(), nextStarted(loDashboard).getComponent().getClassName());
        assertFalse(prefs().isUserLoggedIn());

        // Afterwards the new password signs in and the old one is refused.
        signIn(ADMIN, "admin456");
        assertEquals("Invalid mobile number or password.", loginRefused(ADMIN, ADMIN_PASSWORD));
    }

    @Test
    public void contactUsShowsTheServersDetails() throws Exception {
        Dashboard loDashboard = drawer(R.id.contact);
        JSONObject loConfig = moServer.store().object("config");
        waitUntil(() -> loConfig.getString("App_Firm_Name").equals(((TextView) loDashboard.findViewById(R.id.tvNameValue)).getText().toString()));
        assertEquals(loConfig.getString("App_Firm_Address"), ((TextView) loDashboard.findViewById(R.id.tvAddressValue)).getText().toString());
        assertEquals(loConfig.getString("App_Contact_No"), ((TextView) loDashboard.findViewById(R.id.tvSupportValue)).getText().toString());
        assertEquals(loConfig.getString("App_Email_Website"), ((TextView) loDashboard.findViewById(R.id.tvEmailValue)).getText().toString());
    }

    @Test
    public void logoutClearsTheSessionAndTheServersDeviceToken() throws Exception {
        // Set beforehand so the test can see logout remove it on the server.
        admin().put("DeviceId", "device-1");
        Dashboard loDashboard = drawer(R.id.logout);
        Intent loIntent = nextStarted(loDashboard);
        assertEquals(Login.class.getName(), loIntent.getComponent().getClassName());
        assertTrue(loDashboard.isFinishing());
        assertFalse(prefs().isUserLoggedIn());
        assertNull(prefs().getUserToken());
        assertEquals(0, prefs().getUserId());
        // The web URL survives logout, so Login still reaches the same server.
        assertEquals(moServer.baseUrl(), prefs().getWebURL());
        assertFalse(admin().has("DeviceId"));
    }

    @Test
    public void theDeviceTokenIsSentOnceOnTheNextStartAfterLogin() throws Exception {
        // Signing in alone uploads no token; the next Splash start does.
        signIn(ADMIN, ADMIN_PASSWORD);
        assertFalse(admin().has("DeviceId"));
        startSplash();
        waitUntil(() -> prefs().isFCMTokenUploaded());
        String lsToken = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(lsToken, admin().getString("DeviceId"));
        assertEquals(lsToken, prefs().getFCMToken());

        // With the token removed on the server and the uploaded flag already set, a second start
        // must not send it again. The sleep gives a stray upload time to arrive.
        admin().remove("DeviceId");
        startSplash();
        Thread.sleep(200);
        assertFalse(admin().has("DeviceId"));
    }

    @Test
    public void aStaleSessionLogsOut() throws Exception {
        Dashboard loDashboard = drawer(R.id.password);
        // A new server token makes the app's one stale, so the next request is refused and the
        // password stays unchanged.
        moServer.store().newToken(admin());   // signed in again elsewhere
        changePassword(loDashboard, ADMIN_PASSWORD, "admin456");
        assertEquals(Login.class.getName(), nextStarted(loDashboard).getComponent().getClassName());
        assertFalse(prefs().isUserLoggedIn());
        assertEquals(ADMIN_PASSWORD, admin().getString("Password"));
    }
}
