/*
 * Stand-in for the Google Play services fused location client, which is a device service not
 * available under the Robolectric host. The app only declares a field of this type and calls no
 * member of it.
 */
package com.google.android.gms.location;

public class FusedLocationProviderClient {
}
