/*
 * Tests the sign-in screens against the test server: scanning a QR code to store the web URL,
 * Login's field checks and refusals, the OTP step, and resetting a forgotten password. user finds
 * a server user row by mobile number, so tests can compare what the app got with what the server
 * stored. click runs the main looper's pending tasks before each tap. loginRefused starts a fresh
 * Login, submits credentials and returns the dialog's message, asserting that no screen was
 * opened. error reads a TextInputLayout's error text.
 */
package app.evrodex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import app.evrodex.entities.OTPResponse;
import app.evrodex.support.CaptureManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 5: scan the web URL, log in, the OTP, forgot password. */
public class SignInTest extends AppTestBase {

    /** The alert shown last once its task has finished (progress spinners are skipped). */
    static JSONObject user(AppTestBase aoTest, String asMobile) {
        // Returns the first user row whose Mobile equals asMobile; if none matches it throws an
        // AssertionError whose message is the number, so the failing test names it.
        for (JSONObject loUser : aoTest.moServer.store().table("users")) {
            if (asMobile.equals(loUser.optString("Mobile"))) {
                return loUser;
            }
        }
        throw new AssertionError(asMobile);
    }

    /** Taps a view once the taps before it are done (ButterKnife ignores a tap until the last one's frame ran). */
    static void click(Activity aoActivity, int aiId) {
        // Runs every task already queued on the main looper, so the tap below lands after the
        // earlier taps have been handled.
        shadowOf(Looper.getMainLooper()).idle();
        aoActivity.findViewById(aiId).performClick();
    }

    /** Types the credentials on Login and taps login; the server's refusal is shown in a dialog. */
    static String loginRefused(String asMobile, String asPassword) throws Exception {
        Login loLogin = launch(Login.class);
        type(loLogin, R.id.etMobileNumber, asMobile);
        type(loLogin, R.id.etPassword, asPassword);
        click(loLogin, R.id.btnLogin);
        String lsMessage = dialogMessage();
        // A refused login must not move on to the OTP screen or any other screen.
        assertNull(shadowOf(loLogin).getNextStartedActivity());
        return lsMessage;
    }

    private static String error(Login aoLogin, int aiLayoutId) {
        CharSequence lsError = ((TextInputLayout) aoLogin.findViewById(aiLayoutId)).getError();
        // A null error means no error is shown; otherwise it is turned into a String, because
        // assertEquals would not find a styled CharSequence equal to the String from getString.
        return lsError == null ? null : lsError.toString();
    }

    @Test
    public void scanQrSavesTheWebUrlAndOpensLogin() throws Exception {
        // The web URL is emptied first; the QR icon and the register link must each start ScanQR,
        // and the second Intent is launched.
        prefs().setWebURL("");
        Login loLogin = launch(Login.class);
        click(loLogin, R.id.ivQRCode);
        assertEquals(ScanQR.class.getName(), nextStarted(loLogin).getComponent().getClassName());
        click(loLogin, R.id.tvRegister);
        ScanQR loScan = launch(ScanQR.class, nextStarted(loLogin));

        // The devices' part: the speaker plays the beep, and the camera hands a decoded QR code to
        // the callback the app's CaptureManager registered.
        ShadowMediaPlayer.setMediaInfoProvider(aoSource -> new ShadowMediaPlayer.MediaInfo());
        CaptureManager loManager = ReflectionHelpers.getField(loScan, "moCaptureManager");
        BarcodeCallback loCallback = ReflectionHelpers.getField(loManager, "callback");
        // The scanned text has a space on each side, and the saved URL must equal the base URL
        // without them, so the scan result is trimmed before it is stored.
        loCallback.barcodeResult(new BarcodeResult(new Result(" " + moServer.baseUrl() + " ", null, null, BarcodeFormat.QR_CODE), null));

        Intent loIntent = nextStarted(loScan);
        assertEquals(Login.class.getName(), loIntent.getComponent().getClassName());
        assertEquals(moServer.baseUrl(), prefs().getWebURL());
        // ScanQR finishes itself once Login has been started, so Back cannot return to the camera.
        assertTrue(loScan.isFinishing());
    }

    @Test
    public void loginShowsFieldErrorsAndTheServersRefusal() throws Exception {
        Login loLogin = launch(Login.class);
        // With both fields empty, a tap gives each field its own error.
        click(loLogin, R.id.btnLogin);
        assertEquals(loLogin.getString(R.string.ERROR_MOBILE_NUMBER), error(loLogin, R.id.ilMobileNumber));
        assertEquals(loLogin.getString(R.string.ERROR_PASSWORD), error(loLogin, R.id.ilPassword));

        // Nine digits is refused as a mobile number on the form itself; the password error clears,
        // and no dialog appears because nothing is sent.
        type(loLogin, R.id.etMobileNumber, "987654321");
        type(loLogin, R.id.etPassword, ADMIN_PASSWORD);
        click(loLogin, R.id.btnLogin);
        assertEquals(loLogin.getString(R.string.ERROR_VALID_MOBILE_NUMBER), error(loLogin, R.id.ilMobileNumber));
        assertNull(error(loLogin, R.id.ilPassword));
        assertNull(ShadowDialog.getLatestDialog());

        // A wrong password is sent to the server, and the dialog shows the server's refusal text.
        assertEquals("Invalid mobile number or password.", loginRefused(ADMIN, "admin124"));

        prefs().setWebURL("evrodex agency"); // a scanned text that is no web address
        assertEquals(loLogin.getString(R.string.CONNECTION_ERROR), loginRefused(ADMIN, ADMIN_PASSWORD));
    }

    @Test
    public void loginThenOtpRefusesAWrongCodeAndStoresTheSessionOnTheRightOne() throws Exception {
        Login loLogin = launch(Login.class);
        type(loLogin, R.id.etMobileNumber, "9876543211");
        type(loLogin, R.id.etPassword, "mahesh123");
        click(loLogin, R.id.btnLogin);
        Intent loOtpIntent = nextStarted(loLogin);
        assertEquals(OTP.class.getName(), loOtpIntent.getComponent().getClassName());
        // The Intent that starts OTP carries the server's OTPResponse under "response"; its code
        // must equal the OTP stored on that user's row.
        int liCode = ((OTPResponse) loOtpIntent.getExtras().get("response")).getOTP();
        assertEquals(user(this, "9876543211").getInt("OTP"), liCode);

        OTP loOtp = launch(OTP.class, loOtpIntent);
        // Adds one to get a wrong code that stays in 1000 to 9999: 4821 gives 4822, and 9999 gives
        // 1000.
        type(loOtp, R.id.etOTP, String.valueOf(liCode == 9999 ? 1000 : liCode + 1));
        click(loOtp, R.id.btnSubmit);
        assertEquals(loOtp.getString(R.string.ERROR_INVALID_OTP), dialogMessage());
        assertNull(shadowOf(loOtp).getNextStartedActivity());
        // A wrong code opens nothing and leaves no session stored.
        assertFalse(prefs().isUserLoggedIn());

        type(loOtp, R.id.etOTP, String.valueOf(liCode));
        click(loOtp, R.id.btnSubmit);
        // The right code opens Dashboard and stores the server's token, the user id 2 and the
        // user's code in preferences.
        assertEquals(Dashboard.class.getName(), nextStarted(loOtp).getComponent().getClassName());
        assertTrue(prefs().isUserLoggedIn());
        assertEquals(user(this, "9876543211").getString("Token"), prefs().getUserToken());
        assertEquals(2, prefs().getUserId());
        assertEquals("P", AppGlobal.getUserDetails().getCode());
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatSignsIn() throws Exception {
        Login loLogin = launch(Login.class);
        click(loLogin, R.id.tvForgotPassword);
        ForgotPassword loForgot = launch(ForgotPassword.class, nextStarted(loLogin));
        type(loForgot, R.id.etMobileNumber, "9876543239");
        click(loForgot, R.id.btnSubmit);
        // An unregistered number is refused in a dialog, which is dismissed before the registered
        // number is tried.
        assertEquals("Mobile number is not registered.", dialogMessage());
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        type(loForgot, R.id.etMobileNumber, "9876543212");
        click(loForgot, R.id.btnSubmit);
        Intent loOtpIntent = nextStarted(loForgot);
        OTP loOtp = launch(OTP.class, loOtpIntent);
        // The OTP is taken straight from the Intent's OTPResponse, as a user would read it off the
        // message.
        type(loOtp, R.id.etOTP, String.valueOf(((OTPResponse) loOtpIntent.getExtras().get("response")).getOTP()));
        click(loOtp, R.id.btnSubmit);
        NewPassword loNew = launch(NewPassword.class, nextStarted(loOtp));
        type(loNew, R.id.etNewPassword, "kiran456");
        type(loNew, R.id.etConfirmPassword, "kiran456");
        click(loNew, R.id.btnSave);

        // After the new password is saved a confirming alert shows, and its OK button leads back
        // to Login.
        AlertDialog loDone = alert();
        assertEquals("Password changed successfully. Please login with the new password.",
                ((TextView) loDone.findViewById(android.R.id.message)).getText().toString());
        loDone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Login.class.getName(), nextStarted(loNew).getComponent().getClassName());

        // The new password must sign in, and the previous password must now be refused by the
        // server.
        signIn("9876543212", "kiran456");
        assertEquals("Invalid mobile number or password.", loginRefused("9876543212", "kiran123"));
    }
}
