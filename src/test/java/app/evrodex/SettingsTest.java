/*
 * Tests the push-notification box on the settings screen: a change is saved to the app's
 * preferences and reaches the admin's row on the test server. shown advances the main looper 300
 * ms, then waits for SettingsFragment to fill the content frame. save sets the box, taps save and
 * waits for the saved toast. Between the two saves the activity is paused and resumed, and the
 * fragment is looked up again, to prove the stored choice is shown once more.
 */
package app.evrodex;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.CheckBox;

import app.evrodex.fragments.SettingsFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 20: the push-notification setting is stored and the device token cleared or sent again. */
public class SettingsTest extends AppTestBase {

    private static SettingsFragment shown(Dashboard aoDashboard) throws Exception {
        // Advances the main looper's clock by 300 ms so work posted with a delay runs before the
        // fragment is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitUntil(() -> aoDashboard.getSupportFragmentManager().findFragmentById(R.id.content) instanceof SettingsFragment);
        return (SettingsFragment) aoDashboard.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void save(SettingsFragment aoSettings, boolean abOn) throws Exception {
        // Clearing the toasts first makes the wait below match only the toast from this save, not
        // one left from an earlier save.
        ShadowToast.reset();
        ((CheckBox) aoSettings.getView().findViewById(R.id.cbPushNotification)).setChecked(abOn);
        aoSettings.getView().findViewById(R.id.btnSaveSettings).performClick();
        waitUntil(() -> aoSettings.getString(R.string.MSG_SETTINGS_SAVED).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savingTheBoxStoresItAndClearsOrSendsTheDeviceToken() throws Exception {
        ActivityController<Dashboard> loController = homeController(ADMIN, ADMIN_PASSWORD);
        Dashboard loDashboard = loController.get();
        NavigationView loDrawer = loDashboard.findViewById(R.id.navigation);
        loDashboard.onNavigationItemSelected(loDrawer.getMenu().findItem(R.id.settings));
        SettingsFragment loSettings = shown(loDashboard);
        assertTrue(((CheckBox) loSettings.getView().findViewById(R.id.cbPushNotification)).isChecked());
        // The admin is the first row of the users table; the same object is checked after each
        // save below.
        JSONObject loAdmin = moServer.store().table("users").get(0);

        save(loSettings, false);
        assertFalse(prefs().isPushNotificationEnabled());
        // Turning push off must remove the device token from the server's row.
        assertFalse(loAdmin.has("DeviceId"));

        // After the pause and resume the fragment is fetched again, and its box must show the
        // stored off state.
        loController.pause().resume();
        loSettings = shown(loDashboard);
        assertFalse(((CheckBox) loSettings.getView().findViewById(R.id.cbPushNotification)).isChecked());
        save(loSettings, true);
        assertTrue(prefs().isPushNotificationEnabled());
        assertTrue(prefs().isFCMTokenUploaded());
        // Turning push back on must send the stored FCM token again and mark it uploaded, so the
        // server's row holds the same token.
        assertEquals(prefs().getFCMToken(), loAdmin.optString("DeviceId"));
    }
}
