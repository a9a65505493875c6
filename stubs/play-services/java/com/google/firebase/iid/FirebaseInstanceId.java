/*
 * Stand-in for the Firebase class of the same name. Firebase instance ids are a cloud service not
 * available under the Robolectric host, so the token is made here: a random UUID, made the first
 * time it is asked for and kept in this stand-in's own SharedPreferences, so it stays the same
 * until the app's data is cleared.
 */
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final String PREFERENCES = "firebase_instance_id";
    private static final String KEY_TOKEN = "Token";
    private static FirebaseInstanceId instance;

    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        // Real Firebase finds the application through its own start-up provider; the process's
        // current application serves the same purpose here.
        if (instance == null) {
            instance = new FirebaseInstanceId(ActivityThread.currentApplication());
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String token;
        synchronized (this) {
            String stored = preferences.getString(KEY_TOKEN, null);
            if (stored == null) {
                stored = UUID.randomUUID().toString();
                preferences.edit().putString(KEY_TOKEN, stored).commit();
            }
            token = stored;
        }
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
