/*
 * Sends screens and events to Firebase Analytics, packing the payload into one "params" string.
 */
package ru.pelrorex.modules.core.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

public class FbAnalytics {
    private final FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    public FbAnalytics(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * All screens share the event name "ScreenView"; the screen name goes in "params".
     */
    public void trackScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("params", screenName);
        mFirebaseAnalytics.logEvent("ScreenView", bundle);
    }

    public void track(AnalyticsEvent analyticsEvent) {
        Bundle bundle = new Bundle();
        bundle.putString("params", analyticsEvent.getEventParameters());
        // The event's category becomes the Firebase event name, so the category must be set.
        mFirebaseAnalytics.logEvent(analyticsEvent.getEventCategory(), bundle);
    }
}
