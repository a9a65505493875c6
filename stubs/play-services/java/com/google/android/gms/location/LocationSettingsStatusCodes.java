/*
 * Stand-in for the Google Play services class of the same name (location services are a device
 * service not available under the Robolectric host). SUCCESS and RESOLUTION_REQUIRED are the
 * common status codes of the real play-services-basement.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    private LocationSettingsStatusCodes() {
    }
}
