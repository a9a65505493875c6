package app.evrodex.support;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.evrodex.Login;
import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.util.Log;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

/**
 * Drives the zxing scanner for ScanQR through the library's CaptureManager (camera, permission,
 * lifecycle) and handles the decoded result itself: the scanned text is the service's web URL. It
 * is saved, Login opens, and the scanner closes.
 */
public class CaptureManager extends com.journeyapps.barcodescanner.CaptureManager {
    private static final String TAG = "CaptureManager";

    private final Activity moActivity;

    public CaptureManager(Activity foActivity, CompoundBarcodeView foBarcodeView) {
        super(foActivity, foBarcodeView);
        moActivity = foActivity;
    }

    @Override
    protected void returnResult(BarcodeResult foRawResult) {
        String lsWebURL = foRawResult.getText() == null ? "" : foRawResult.getText().trim();
        Log.i(TAG, "Scanned web URL: " + lsWebURL);
        if (!TextUtils.isEmpty(lsWebURL)) {
            new SharedPreferenceManager(moActivity).setWebURL(lsWebURL);
            Intent loIntent = new Intent(moActivity, Login.class);
            // A Login already below the scanner is brought back instead of stacking a second one.
            loIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            moActivity.startActivity(loIntent);
        }
        // Closes the camera, then finishes the scanner activity.
        closeAndFinish();
    }
}
