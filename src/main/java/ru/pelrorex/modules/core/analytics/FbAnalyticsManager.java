/*
 * Builds AnalyticsEvent objects for a fixed set of milestone events: tenth session, tenth page,
 * second status, first comment and first authorization. Each public factory picks a category
 * string. Where the event carries data, it also formats a JSON-like parameter string and an event
 * name. It then hands everything to the single private builder, which fills in both screen names
 * and the event fields.
 */
package ru.pelrorex.modules.core.analytics;

import java.util.Locale;

public final class FbAnalyticsManager {

    /**
     * Private so the class is used only through its static factory methods.
     */
    private FbAnalyticsManager() {
        // utility class
    }

    public static AnalyticsEvent createTenthSessionEvent(String gaScreenName, String amScreenName) {
        return getAnalyticsEvent(gaScreenName, amScreenName, "tenth_session", null, null);
    }

    public static AnalyticsEvent createTenthPageEvent(String gaScreenName, String amScreenName) {
        return getAnalyticsEvent(gaScreenName, amScreenName, "tenth_page", null, null);
    }

    public static AnalyticsEvent createSecondStatusEvent(String gaScreenName, String amScreenName,
                                                         long topicId) {
        // With topicId 42 the parameters read {"event_name":"status_add", "event_value":{"42"}};
        // Locale.US keeps the number in ASCII digits.
        return getAnalyticsEvent(gaScreenName, amScreenName, "second_status", String.format(Locale.US,
                "{\"event_name\":\"status_add\", \"event_value\":{\"%1$d\"}}", topicId), "status_add");
    }

    public static AnalyticsEvent createFirstCommentEvent(String gaScreenName, String amScreenName,
                                                         long topicId, String contentType) {
        // contentType must not be null, since it is lowercased here; for "Video" the event name
        // becomes {"video"}_add_comment, while the parameter string below keeps the case as given.
        String eventName = String.format(Locale.US, "{\"%1$s\"}_add_comment", contentType.toLowerCase());

        return getAnalyticsEvent(gaScreenName, amScreenName, "first_comment", String.format(Locale.US,
                "{\"event_name\": {\"%1$s\"}_add_comment, \"event_value\": {\"%2$d\"}}", contentType, topicId), eventName);
    }

    public static AnalyticsEvent createFirstAuthEvent(String gaScreenName, String amScreenName,
                                                      final String socialType) {
        return getAnalyticsEvent(gaScreenName, amScreenName, "first_authorization", String.format(Locale.US,
                "{\"sign\":{\"in\":{\"%1$s\":\"success\"}}}", socialType), socialType);
    }

    /**
     * The tenth-session and tenth-page events pass null for both eventParams and eventName, so
     * those setters receive null.
     */
    private static AnalyticsEvent getAnalyticsEvent(String gaScreenName, String amScreenName,
                                                    String eventCategory, String eventParams,
                                                    String eventName) {
        return new AnalyticsEvent()
                .setAppmetricaScreenName(amScreenName)
                .setGaScreenName(gaScreenName)
                .setEventCategory(eventCategory)
                .setEventName(eventName)
                .setEventParameters(eventParams);
    }
}
