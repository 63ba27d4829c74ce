/*
 * Builds analytics screen names for status screens, with two patterns per constant: a path-style
 * name and a JSON-style string. getStatusesType turns a numeric list type into the word used to
 * fill the STATUSES patterns.
 */
package ru.pelrorex.modules.statuses.analytics;

import java.util.Locale;

public enum Screen {
    STATUSES(
            "status/list/%s",
            "{\"status\": {\"list\" : \"%s\" }}"
    ),

    STATUS(
            "status/%s",
            "{\"status\": {\"id\" : \"%s\" }}"
    ),
    ;

    private String gaPattern;
    private String appmetricaPattern;

    Screen(String gaPattern, String appmetricaPattern) {
        this.gaPattern = gaPattern;
        this.appmetricaPattern = appmetricaPattern;
    }

    public String getGaScreenName(String... params) {
        return String.format(Locale.US, gaPattern, (Object[]) params);
    }

    public String getAmScreenName(String... params) {
        return String.format(Locale.US, appmetricaPattern, (Object[]) params);
    }

    /**
     * Types 1 to 4 map to words, and any other type gives an empty string. For example,
     * STATUSES.getGaScreenName(getStatusesType(9)) yields "status/list/".
     */
    public static String getStatusesType(int type) {
        switch (type) {
            case 1: return "new";
            case 2: return "top";
            case 3: return "my";
            case 4: return "main";
            default: return "";
        }
    }
}
