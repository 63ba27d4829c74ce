/*
 * Supplies the API base URL from the application config and the country code from user
 * preferences. Each getter delegates on every call and caches nothing.
 */
package ru.pelrorex.util;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.user.AppPreferences;

public class LocaleHolder implements ILocaleHolder {

    private AppPreferences prefs;
    private ApplicationConfig config;

    public LocaleHolder(AppPreferences prefs, ApplicationConfig config) {
        this.prefs = prefs;
        this.config = config;
    }

    @Override
    public String getBaseUrl() {
        return config.apiBaseUrl;
    }

    @Override
    public String getCountryCode() {
        return prefs.getCountryCode();
    }
}
