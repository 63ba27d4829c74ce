/*
 * Holds paired format patterns for screen names. Callers pass positional string arguments that
 * fill both the GA path pattern and the AppMetrica JSON pattern.
 */
package ru.pelrorex.modules.comments.analytics;

import java.util.Locale;

public enum Screen {
    COMMENTS("%1$s/%2$s/comments/%3$s", "{\"comments\": {\"%1$s\": \"%2$s\", sort: \"%3$s\"}}");

    private String gaPattern, appmetricaPattern;

    Screen(final String gaPattern, final String appmetricaPattern) {
        this.gaPattern = gaPattern;
        this.appmetricaPattern = appmetricaPattern;
    }

    /**
     * Needs at least three arguments, since fewer makes String.format throw
     * MissingFormatArgumentException.
     */
    public String getGaScreenName(final String... params) {
        return String.format(Locale.US, gaPattern, params);
    }

    public String getAppmetricaScreenName(final String... params) {
        return String.format(Locale.US, appmetricaPattern, params);
    }
}
