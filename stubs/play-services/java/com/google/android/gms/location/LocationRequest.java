/*
 * Stand-in for the Google Play services class of the same name (location services are a device
 * service not available under the Robolectric host). Only the priority matters to the stand-in's
 * settings check; the intervals are accepted and not used.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority;

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    int getPriority() {
        return priority;
    }
}
