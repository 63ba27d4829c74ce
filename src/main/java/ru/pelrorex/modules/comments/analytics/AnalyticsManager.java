/*
 * Builds AnalyticsEvent objects for comment actions. Each public factory formats an event name and
 * a JSON-like parameter string from its arguments using Locale.US, then passes both, together with
 * the two screen names and a fixed category, to one private builder. The class holds no state and
 * cannot be instantiated.
 */
package ru.pelrorex.modules.comments.analytics;

import java.util.Locale;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;

public final class AnalyticsManager {
    private AnalyticsManager() {
    }

    public static AnalyticsEvent createCommentReplyEvent(final String gaScreenName, final String appmetricaScreenName, long replyCommentId) {
        // For reply id 42 the event name is "42" and the parameters are {"comment": {"respond":
        // "42"}}. Locale.US keeps the digits ASCII whatever the device locale is.
        return getAnalyticsEvent(gaScreenName, appmetricaScreenName, "comment_respond", String.format(Locale.US, "%1$d", replyCommentId),
                String.format(Locale.US, "{\"comment\": {\"respond\": \"%1$d\"}}", replyCommentId));
    }

    public static AnalyticsEvent createCommentSortEvent(final String gaScreenName, final String appmetricaScreenName, long replyCommentId, String sortedPosition) {
        return getAnalyticsEvent(gaScreenName, appmetricaScreenName, "comment_sort", String.format(Locale.US, "%1$s", sortedPosition),
                String.format(Locale.US, "{\"comment\": {\"sort\": \"%1$d\"}}", replyCommentId));
    }

    private static AnalyticsEvent getAnalyticsEvent(final String gaScreenName, final String appmetricaScreenName, final String category,
                                                    final String name, final String eventParameters) {
        return new AnalyticsEvent()
                .setAppmetricaScreenName(appmetricaScreenName)
                .setGaScreenName(gaScreenName)
                .setEventCategory(category)
                .setEventName(name)
                .setEventParameters(eventParameters);
    }
}
