/*
 * Starts the app the way the phone's launcher would and saves an image of the screen it reaches.
 * It grants fine location and turns location to high accuracy, then launches the activity the
 * package manager names as launcher. It advances the main looper in 100 ms steps until that
 * activity starts another one. It then builds that next activity, draws its window into a bitmap
 * and writes it as a PNG. The 360×640 dp xhdpi qualifiers fix the screen size, and native graphics
 * mode makes the drawing produce real pixels.
 */
package app.evrodex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the host does (not a test; run on demand, see README): the manifest's launcher
 * activity with location allowed and on, as on a phone; prints the screen it routes to and saves a
 * screenshot of that screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppGlobal loApp = AppGlobal.getInstance();
        // Grants the permission and sets the system location mode, so the app finds location both
        // permitted and switched on.
        shadowOf(loApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(loApp.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // The launcher Intent comes from the package manager, so it follows whichever activity the
        // manifest marks as launcher.
        Intent loLauncher = loApp.getPackageManager().getLaunchIntentForPackage(loApp.getPackageName());
        Activity loSplash = Robolectric.buildActivity(Class.forName(loLauncher.getComponent().getClassName())
                .asSubclass(Activity.class), loLauncher).setup().get();
        System.out.println("Launched: " + loSplash.getClass().getSimpleName());
        Intent loNext = null;
        // At most 100 rounds of 100 ms, so the launcher gets up to 10 s of looper time to start a
        // screen.
        for (int i = 0; i < 100 && loNext == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            loNext = shadowOf(loSplash).getNextStartedActivity();
        }
        // If nothing was started, it prints the activity it stayed on and ends without a
        // screenshot.
        if (loNext == null) {
            System.out.println("Still on " + loSplash.getClass().getSimpleName());
            return;
        }
        Activity loScreen = Robolectric.buildActivity(Class.forName(loNext.getComponent().getClassName())
                .asSubclass(Activity.class), loNext).setup().get();
        System.out.println("Reached: " + loScreen.getClass().getSimpleName());
        View loView = loScreen.getWindow().getDecorView();
        // The bitmap matches the decor view's size after setup laid it out, for 360×640 dp at
        // xhdpi.
        Bitmap loBitmap = Bitmap.createBitmap(loView.getWidth(), loView.getHeight(), Bitmap.Config.ARGB_8888);
        loView.draw(new Canvas(loBitmap));
        // A relative path, so the file lands under the directory the run starts from.
        File loFile = new File("target/start-screen.png");
        try (FileOutputStream loOut = new FileOutputStream(loFile)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            loBitmap.compress(Bitmap.CompressFormat.PNG, 100, loOut);
        }
        System.out.println("Screenshot: " + loFile.getAbsolutePath());
    }
}
