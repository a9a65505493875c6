package app.evrodex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.entities.OTPResponse;

import butterknife.internal.DebouncingOnClickListener;

import evrodex.stubserver.Op;
import evrodex.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against an in-process stubs/server, with the permissions and the
 * location setting a phone would have, and the server's URL stored as the web URL (as a scan does).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String ADMIN = "9876543210", ADMIN_PASSWORD = "admin123";

    protected StubServer moServer;

    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores a tap until a runnable on the main looper re-enables taps; a test that
        // ended before that ran would leave taps off for the next one (the flag is static).
        Field loEnabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        loEnabled.setAccessible(true);
        loEnabled.setBoolean(null, true);
        moServer = StubServer.start(0);
        shadowOf(AppGlobal.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Settings.Secure.putInt(AppGlobal.getInstance().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        prefs().setWebURL(moServer.baseUrl());
    }

    @After
    public void stopServer() {
        moServer.stop();
    }

    /** Puts aoWrap's operation in place of the server's asMethod; aoWrap is handed the one it replaces. */
    protected void replaceOp(String asMethod, UnaryOperator<Op> aoWrap) {
        Map<String, Op> laOps = ReflectionHelpers.getField(moServer, "moOps");
        laOps.put(asMethod, aoWrap.apply(laOps.get(asMethod)));
    }

    /**
     * A slow network: the server answers asMethod only once the returned latch is counted down;
     * aoArrived is counted down when the request arrives.
     */
    protected CountDownLatch hold(String asMethod, CountDownLatch aoArrived) {
        CountDownLatch loRelease = new CountDownLatch(1);
        replaceOp(asMethod, aoOp -> aoCall -> {
            aoArrived.countDown();
            loRelease.await(15, TimeUnit.SECONDS);
            return aoOp.handle(aoCall);
        });
        return loRelease;
    }

    /** The progress dialogs showing now. */
    protected static int spinnersShowing() {
        int liCount = 0;
        for (Dialog loDialog : ShadowDialog.getShownDialogs()) {
            liCount += loDialog instanceof ProgressDialog && loDialog.isShowing() ? 1 : 0;
        }
        return liCount;
    }

    protected static SharedPreferenceManager prefs() {
        return new SharedPreferenceManager(AppGlobal.getInstance());
    }

    /** Lets the main looper and the app's background tasks run until the condition holds. */
    protected static void waitUntil(Callable<Boolean> aoCondition) throws Exception {
        long lnEnd = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(aoCondition.call())) {
                return;
            }
            if (System.currentTimeMillis() > lnEnd) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start another screen and returns that intent. */
    protected static Intent nextStarted(final Activity aoActivity) throws Exception {
        final Intent[] laIntent = new Intent[1];
        waitUntil(() -> (laIntent[0] = shadowOf(aoActivity).getNextStartedActivity()) != null);
        return laIntent[0];
    }

    protected static <T extends Activity> T launch(Class<T> aoClass, Intent aoIntent) {
        return Robolectric.buildActivity(aoClass, aoIntent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> aoClass) {
        return launch(aoClass, new Intent(AppGlobal.getInstance(), aoClass));
    }

    /** The app's (Common's) alert dialog shown last, once one is showing. */
    protected static AlertDialog alert() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    protected static String dialogMessage() throws Exception {
        return text(alert().getWindow().getDecorView(), android.R.id.message);
    }

    protected static String text(View aoParent, int aiId) {
        return ((TextView) aoParent.findViewById(aiId)).getText().toString();
    }

    protected static String text(Activity aoActivity, int aiId) {
        return text(aoActivity.getWindow().getDecorView(), aiId);
    }

    protected static void type(Activity aoActivity, int aiId, String asText) {
        ((TextView) aoActivity.findViewById(aiId)).setText(asText);
    }

    /**
     * Signs in and opens Dashboard once home has its figures (its spinner covers the screen till
     * then). The front window has the focus, as on a device (home's search list shows only then).
     */
    protected static ActivityController<Dashboard> homeController(String asMobile, String asPassword) throws Exception {
        ActivityController<Dashboard> loController = Robolectric.buildActivity(Dashboard.class, signIn(asMobile, asPassword))
                .setup().windowFocusChanged(true);
        Dashboard loHome = loController.get();
        waitUntil(() -> loHome.findViewById(R.id.llMainLayout) != null
                && loHome.findViewById(R.id.llMainLayout).getVisibility() == View.VISIBLE
                && !ShadowDialog.getLatestDialog().isShowing());
        return loController;
    }

    protected static Dashboard home(String asMobile, String asPassword) throws Exception {
        return homeController(asMobile, asPassword).get();
    }

    /** Signs in as the admin and picks the drawer item, as the user does. */
    protected static Dashboard drawer(int aiItemId) throws Exception {
        Dashboard loDashboard = home(ADMIN, ADMIN_PASSWORD);
        drawer(loDashboard, aiItemId);
        return loDashboard;
    }

    /** Picks the drawer item as the user does. */
    protected static void drawer(Dashboard aoDashboard, int aiItemId) {
        aoDashboard.onNavigationItemSelected(((NavigationView) aoDashboard.findViewById(R.id.navigation)).getMenu().findItem(aiItemId));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Signs in as a user does: Login, then the OTP screen with the code the server sent. */
    protected static Intent signIn(String asMobile, String asPassword) throws Exception {
        Login loLogin = launch(Login.class);
        type(loLogin, R.id.etMobileNumber, asMobile);
        type(loLogin, R.id.etPassword, asPassword);
        loLogin.findViewById(R.id.btnLogin).performClick();
        Intent loOtpIntent = nextStarted(loLogin);
        assertEquals(OTP.class.getName(), loOtpIntent.getComponent().getClassName());
        OTP loOtp = launch(OTP.class, loOtpIntent);
        type(loOtp, R.id.etOTP, String.valueOf(((OTPResponse) loOtpIntent.getExtras().get("response")).getOTP()));
        loOtp.findViewById(R.id.btnSubmit).performClick();
        Intent loDashboard = nextStarted(loOtp);
        assertEquals(Dashboard.class.getName(), loDashboard.getComponent().getClassName());
        return loDashboard;
    }
}
