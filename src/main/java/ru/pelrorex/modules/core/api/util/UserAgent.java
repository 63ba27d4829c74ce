/*
 * Composes a User-Agent string from the app id, version name, OS release, a fixed ru_RU locale and
 * the device model, optionally tagged for WebView use.
 */
package ru.pelrorex.modules.core.api.util;

import android.os.Build;

import javax.inject.Inject;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;

public class UserAgent {

    private final String packageName;
    private final String versionName;
    private final String platformName = "Android";

    private final String platformVersion;
    private final String localeIdentifier;
    private final String deviceModel;

    private boolean webView;

    @Inject
    public UserAgent(final ApplicationConfig config) {
        this.packageName = config.appId;
        this.versionName = config.versionName;
        this.platformVersion = Build.VERSION.RELEASE;
        this.localeIdentifier = "ru_RU";
        this.deviceModel = Build.MODEL;
    }

    /**
     * The flag stays on this instance and affects every later build call.
     */
    public UserAgent setWebView(boolean value) {
        webView = value;
        return this;
    }

    /**
     * For example app id a.b, version 1.0, release 9 and model X give "a.b/1.0 Android/9/ru_RU X",
     * and with the WebView flag set "a.b/1.0 Android/9/ru_RU X/Webview".
     */
    public String build() {
        String userAgent = String.format("%1$s/%2$s %3$s/%4$s/%5$s %6$s",
                packageName, versionName, platformName, platformVersion, localeIdentifier, deviceModel);
        return webView ? userAgent + "/Webview" : userAgent;
    }
}
