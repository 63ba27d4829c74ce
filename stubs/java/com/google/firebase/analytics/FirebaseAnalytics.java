/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics; no registry here serves
 * it). Nothing is sent anywhere: events only go to the debug log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Any name is logged here; the library drops events whose names exceed 40 characters.
        Log.d(TAG, "event " + name + " " + params);
    }
}
