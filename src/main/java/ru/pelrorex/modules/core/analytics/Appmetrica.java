/*
 * Sends analytics to YandexMetrica, either as an attribute map or as a hand-formatted JSON-like
 * string. Calls pass through the static YandexMetrica API, so instances hold no state.
 */
package ru.pelrorex.modules.core.analytics;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.h;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ru.pelrorex.modules.utils.CollectionUtils;

public final class Appmetrica {
    @Inject
    Appmetrica() {
    }

    /**
     * Hands the config and a list of three startup host URLs to h.cpcwh and returns its result.
     */
    public static YandexMetricaConfig setHosts(YandexMetricaConfig config) {
        return h.cpcwh(config, CollectionUtils.list(new String[]{
                "https://startup.mobile.yandex.net",
                "https://startup.mobile.webvisor.com",
                "https://u.startup.mobile.webvisor.com"}));
    }


    public void track(String eventName, Object eventValue, String screenName) {
        // Every call is reported under the single name "Event", with the actual name carried
        // inside the attributes.
        YandexMetrica.reportEvent("Event", createEventAttributes(eventName, eventValue, screenName));
    }

    private Map<String, Object> createEventAttributes(String eventName, Object eventValue, String screenName) {
        Map<String, Object> attributes = new HashMap<>(3);
        attributes.put("event_name", eventName);
        attributes.put("event_value", eventValue);
        attributes.put("screen_name", screenName);
        return attributes;
    }

    /**
     * event is placed verbatim after "{" and must already be a key/value fragment, and event and
     * screenName must be non-null or toLowerCase throws. For example, "\"a\": 1", "Main" and "{}"
     * give {"a": 1, "screen_name": main, "properties": {}}.
     */
    public void trackEvent(String event, String screenName, String properties) {
        String eventValue = String.format(Locale.US, "{%1$s, \"screen_name\": %2$s, \"properties\": %3$s}",
                event.toLowerCase(), screenName.toLowerCase(), properties);
        YandexMetrica.reportEvent("Event", eventValue);
    }

    public void trackScreen(String screenName, String properties) {
        // Reported under "Screen", with the lowercased name placed unquoted after the screen_name
        // key.
        String eventValue = String.format(Locale.US, "{\"screen_name\": %1$s, \"properties\": %2$s}", screenName.toLowerCase(), properties);
        YandexMetrica.reportEvent("Screen", eventValue);
    }
}
