package ru.pelrorex.modules.core.analytics;

import android.content.Context;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;

import timber.log.Timber;

/**
 * Google Analytics screen tracking. No Google Analytics client is part of this build, so each
 * screen hit is written to the log under the app's tracker id.
 */
public class GA {
    private final String trackerId;

    @Inject
    public GA(Context context, ApplicationConfig config) {
        // The tracker id comes from the googleAnalyticsSports config value.
        this.trackerId = config.googleAnalyticsSports;
    }

    public void trackScreenStart(String screenName) {
        // Debug log only; nothing is sent anywhere.
        Timber.d("GA %s screen %s", trackerId, screenName);
    }
}
