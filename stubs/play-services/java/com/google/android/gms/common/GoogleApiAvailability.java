/*
 * Stand-in for the Google Play services class of the same name. The Play services app is a device
 * service that does not exist under the Robolectric host; the stand-ins in stubs/play-services
 * provide the services the app uses, so they are reported as available.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
