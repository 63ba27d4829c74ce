/*
 * Builds the analytics event for a match sort choice: both screen names, category match_sort, the
 * sort type as event name, and a JSON parameter string.
 */
package ru.pelrorex.modules.match.analytics;

import java.util.Locale;

import ru.pelrorex.modules.core.analytics.AnalyticsEvent;

public final class MatchAnalyticsManager {

    private MatchAnalyticsManager() {}

    public static AnalyticsEvent createMatchSortEvent(
            final String gaScreenName, final String appmetricaScreenName, final String sortType
    ) {
        String matchSort = "match_sort";
        // Locale.US fixes the formatting; for sortType "date" this yields {"match": {"sort":
        // "date"}}.
        String eventParameters = String.format(Locale.US, "{\"match\": {\"sort\": \"%1$s\"}}", sortType);
        return new AnalyticsEvent()
                .setAppmetricaScreenName(appmetricaScreenName)
                .setGaScreenName(gaScreenName)
                .setEventCategory(matchSort)
                .setEventName(sortType)
                .setEventParameters(eventParameters);
    }

}
