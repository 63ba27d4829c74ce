/*
 * Maps each screen to a pair of name patterns, one for GA and one for AppMetrica, which are filled
 * from the caller's arguments with String.format.
 */
package ru.pelrorex.modules.core.analytics;

import java.util.Locale;

public enum Screen {
    PROFILE("setting/profile/%1$s", "{\"setting\": {\"profile\": \"%1$s\"}}"),
    SETTINGS("settings/%1$s", "{\"settings\" : \"%1$s\"}"),
    FONTS("settings/view/%1$s", "{\"settings\": {\"view\": \"%1$s\"}}");

    private String gaPattern;
    private String appmetricaPattern;

    Screen(String gaPattern, String amPattern) {
        this.gaPattern = gaPattern;
        this.appmetricaPattern = amPattern;
    }

    public String getGaScreenName(String... args) {
        // PROFILE.getGaScreenName("edit") yields setting/profile/edit. With no args String.format
        // throws MissingFormatArgumentException, and extra args are ignored.
        return String.format(Locale.US, gaPattern, args);
    }

    public String getAmScreenName(String... args) {
        return String.format(Locale.US, appmetricaPattern, args);
    }
}
