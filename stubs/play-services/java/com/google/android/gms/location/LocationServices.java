/*
 * Stand-in for the Google Play services entry point of the same name (location services are a
 * device service not available under the Robolectric host).
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
