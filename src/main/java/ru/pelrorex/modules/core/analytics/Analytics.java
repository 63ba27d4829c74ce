/*
 * Single analytics entry point that fans each call out to several trackers. Event tracking goes to
 * AppMetrica and Firebase, screen tracking goes to those two plus GA, and the deprecated string
 * variant goes to AppMetrica and records the event for Crashlytics. Every AppMetrica event and
 * screen carries a JSON properties string built from the current auth and push state.
 */
package ru.pelrorex.modules.core.analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.util.crashlytics.CrashlyticsLogger;

import timber.log.Timber;

@Singleton
public class Analytics {
    private final Appmetrica appmetrica;
    private final GA ga;
    private final FbAnalytics fba;
    private final PushManager pushManager;
    private final AuthManager authManager;

    @Inject
    public Analytics(Appmetrica appmetrica, GA ga, FbAnalytics fba, PushManager pushManager, AuthManager authManager) {
        this.appmetrica = appmetrica;
        this.ga = ga;
        this.fba = fba;
        this.pushManager = pushManager;
        this.authManager = authManager;
    }

    @Deprecated
    public void track(String eventName, Object eventValue, String screenName) {
        appmetrica.track(eventName, eventValue, screenName);
        CrashlyticsLogger.logLastAnalyticsEvent(eventName, String.valueOf(eventValue), screenName);
    }

    public void track(AnalyticsEvent event) {
        // Properties are rebuilt on every call, so they reflect the login and push state at the
        // moment of tracking; GA is not called here.
        appmetrica.trackEvent(event.getEventParameters(), event.getAppmetricaScreenName(), getAppmetriceProperties());
        fba.track(event);
    }

    public void trackFbEvent(AnalyticsEvent event) {
        fba.track(event);
    }

    public void trackScreen(String gaScreenName, String appmetricaScreenName) {
        ga.trackScreenStart(gaScreenName);
        appmetrica.trackScreen(appmetricaScreenName, getAppmetriceProperties());
        fba.trackScreen(appmetricaScreenName);
    }

    /**
     * Builds something like {"user_id":"42","push":"1","push_token":...}, where push is "1" or
     * "0". user_id appears only when the user is authorized and the id is not -1, and any
     * JSONException yields "{}".
     */
    private String getAppmetriceProperties() {
        String userId, pushToken, pushEnabled;
        JSONObject jsonMap = new JSONObject();
        try {
            if (authManager.isUserAuthorized() & authManager.getId() != -1L) {
                userId = String.valueOf(authManager.getId());
                jsonMap.put("user_id", userId);
            }
            pushEnabled = pushManager.getPreferences().arePushesEnabled() ? "1" : "0";
            pushToken = pushManager.getPreferences().getPushTokenId();
            jsonMap.put("push", pushEnabled);
            jsonMap.put("push_token", pushToken);
        } catch (JSONException e) {
            Timber.e("Failed to create json: %s", e);
            return "{}";
        }
        return jsonMap.toString();
    }
}
