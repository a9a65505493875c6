/*
 * Launch screen that settles location access first and then, after a fixed delay, opens the next
 * screen. onCreate requests an FCM registration id and asks for fine location. Once the permission
 * is already held or any answer to its request comes back, a high-accuracy location settings check
 * follows. Success, a settings dialog's result or an unresolvable status then leads to startHome.
 * startHome waits SPLASH_TIME and opens ScanQR when no web URL is stored, Dashboard when a user is
 * logged in, and Login otherwise.
 */
package app.evrodex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import app.evrodex.business.SharedPreferenceManager;
import app.evrodex.util.Common;
import app.evrodex.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class Splash extends AppCompatActivity {

    /**
     * Delay in milliseconds before startHome navigates, so 2000 keeps the splash up for two
     * seconds after the location checks finish.
     */
    private static final int SPLASH_TIME = 2000;
    /**
     * Kept as fields so onBackPressed can cancel the posted runnable; both stay null until
     * startHome runs.
     */
    Handler moHandler;
    Runnable moRunnable;

    private LocationRequest moLocationRequest;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        Common.getFCMRegistrationId(Splash.this);

        locationPermission();

    }

    private void startHome(){
        moHandler = new Handler();
        moRunnable = new Runnable() {
            @Override
            public void run() {
                SharedPreferenceManager moSharedPreferenceManager = new SharedPreferenceManager(Splash.this);
                Intent loIntent;
                // The stored web URL is checked before login state, so with no URL the user goes
                // to ScanQR even if marked as logged in.
                if (TextUtils.isEmpty(moSharedPreferenceManager.getWebURL()))
                    loIntent = new Intent(Splash.this, ScanQR.class);
                else if( moSharedPreferenceManager.isUserLoggedIn())
                    loIntent = new Intent(Splash.this, Dashboard.class);
                else
                    loIntent = new Intent(Splash.this, Login.class);

                startActivity(loIntent);
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        };
        moHandler.postDelayed(moRunnable, SPLASH_TIME);
    }

    public void locationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is matched again in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        }else {
            createLocationRequest();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any result for code 0 continues to the settings check, whether the permission was
        // granted or denied.
        if(requestCode == 0){
            createLocationRequest();
        }
    }

    private void createLocationRequest() {
        // Built only to describe what the settings check must satisfy: one-second updates at high
        // accuracy.
        moLocationRequest = new LocationRequest();
        moLocationRequest.setInterval(1000);
        moLocationRequest.setFastestInterval(1000);
        moLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        displayLocationSettingsRequest(this);
    }

    private void displayLocationSettingsRequest(Context context) {
        LocationSettingsRequest.Builder loBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(moLocationRequest);
        // Marks location as required to continue, which changes how Play services presents the
        // enable dialog.
        loBuilder.setAlwaysShow(true);

        SettingsClient mSettingsClient = LocationServices.getSettingsClient(this);

        Task<LocationSettingsResponse> task = mSettingsClient.checkLocationSettings(loBuilder.build());
        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @SuppressLint("MissingPermission")
            @Override
            public void onComplete(@NonNull Task<LocationSettingsResponse> task) {
                try {
                    // getResult throws ApiException when the device settings do not meet the
                    // request; returning normally means they do.
                    task.getResult(ApiException.class);

                    startHome();

                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            startHome();
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // The dialog's outcome comes back through onActivityResult, which
                            // calls startHome for any result, so even a refusal moves on.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException loException = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().
                                loException.startResolutionForResult(Splash.this, 404);
                            } catch (IntentSender.SendIntentException e) {
                                Log.logException(e);
                            } catch (ClassCastException e) {
                                Log.logException(e);
                            }
                            break;
                        default:
                            // Settings that can't be changed here don't hold the app on the splash.
                            startHome();
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        startHome();
    }

    @Override
    public void onBackPressed() {
        // Cancelling only matters while the delay is pending; before startHome has run the handler
        // is still null.
        if(moHandler != null){
            moHandler.removeCallbacks(moRunnable);
        }
        super.onBackPressed();
    }
}
