/*
 * Stand-in for MoPub's SDK entry point (com.mopub:mopub-sdk; no registry here serves it).
 * There is no ad network to reach: initialising only marks the SDK ready, and every ad request
 * made through MoPubView or MoPubInterstitial fails with MoPubErrorCode.NO_FILL.
 */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPub {

    private static volatile boolean sdkInitialized;

    private MoPub() {
    }

    /**
     * Nothing is fetched; the listener hears back on the main thread, as after the real set-up.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        sdkInitialized = true;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
        }
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    // The activity lifecycle hooks have no ad sessions to pause or resume here.

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
