/*
 * Builds path-style screen names for statuses: one name for a single status and one for a tag
 * list, both from a numeric id, plus list names from a numeric type code.
 */
package ru.pelrorex.modules.statuses.analytics;

import java.util.Locale;

public class Screens {
    public static String getStatusScreenName(long id) {
        return String.format(Locale.US, "status/%d", id);
    }

    public static String getTagStatusesListScreenName(long id) {
        return String.format(Locale.US, "statuses/tag/%d", id);
    }

    /**
     * Only codes 1 to 3 have names, and every other code returns an empty string.
     */
    public static String getStatusesListScreenName(int type) {
        switch (type) {
            case 1: return "statuses/new";
            case 2: return "statuses/popular";
            case 3: return "statuses/my";
            default: return "";
        }
    }
}
