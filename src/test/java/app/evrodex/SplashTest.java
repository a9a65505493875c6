/*
 * Checks where Splash sends the user: to Login with no session, to Dashboard after sign-in, and to
 * ScanQR when no web URL is stored.
 */
package app.evrodex;

import android.content.Intent;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SplashTest extends AppTestBase {

    private static String routeFromSplash() throws Exception {
        Splash loSplash = launch(Splash.class);
        // Waits 100 ms of real time, then runs the main looper's tasks due within 3 s of its
        // clock, so Splash's routing can take place before the next started Intent is read.
        Thread.sleep(100);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent loIntent = nextStarted(loSplash);
        return loIntent.getComponent().getClassName();
    }

    @Test
    public void routesToLoginWithoutSessionAndToDashboardWithOne() throws Exception {
        assertEquals(Login.class.getName(), routeFromSplash());
        signIn(ADMIN, ADMIN_PASSWORD);
        assertEquals(Dashboard.class.getName(), routeFromSplash());
    }

    @Test
    public void routesToScanQrWithoutWebUrl() throws Exception {
        prefs().setWebURL("");
        assertEquals(ScanQR.class.getName(), routeFromSplash());
    }
}
