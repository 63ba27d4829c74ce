/*
 * Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics; no registry here serves it).
 * Nothing is reported anywhere: custom keys only go to the debug log.
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /**
     * There is no crash-reporting service to start here.
     */
    public static void start(Context context) {
    }

    /**
     * The library keeps the key with later crash reports; here it is only logged.
     */
    public static void setString(String key, String value) {
        Log.d(TAG, key + " = " + value);
    }
}
