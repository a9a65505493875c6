/*
 * Stand-in for the Firebase class of the same name. Firebase instance ids are a cloud service not
 * available under the Robolectric host; see FirebaseInstanceId.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
