/*
 * Stand-in for the Google Play services class of the same name (location services are a device
 * service not available under the Robolectric host): the answer of a settings check whose
 * requests the device's location settings satisfy.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
