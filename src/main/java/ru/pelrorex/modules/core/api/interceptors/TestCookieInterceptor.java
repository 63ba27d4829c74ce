/*
 * When the test-server preference is on, sends each request to the test address's host and adds a
 * Host header built from the locale base URL, so the request goes to the test machine but still
 * names the base URL's host. When the preference is off, requests pass through untouched.
 */
package ru.pelrorex.modules.core.api.interceptors;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.user.AppPreferences;

import timber.log.Timber;

/**
 * Redirects requests to the configured test server address when the test server preference is on.
 */
public class TestCookieInterceptor implements Interceptor {

    private AppPreferences prefs;
    private ILocaleHolder localeHolder;
    private String testHttpAddress;

    public TestCookieInterceptor(AppPreferences prefs, ILocaleHolder localeHolder, String testHttpAddress)
    {
        this.prefs = prefs;
        this.localeHolder = localeHolder;
        this.testHttpAddress = testHttpAddress;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The base URL is read before the preference check, so the holder is queried even when no
        // redirect happens.
        String localeBaseUrl = localeHolder.getBaseUrl();
        if(!prefs.isTestServerEnabled()){
            return chain.proceed(chain.request());
        }

        Request originalRequest = chain.request();

        Request.Builder builder = originalRequest.newBuilder();

        HttpUrl baseUrl = HttpUrl.parse(localeBaseUrl);
        // With false, hostHeader gives just the host and appends ":port" only when the port
        // differs from the scheme's default.
        builder.addHeader("Host", Util.hostHeader(baseUrl, false));

        HttpUrl newBaseUrl = HttpUrl.parse(testHttpAddress);
        // Only the host comes from the test address. The original request's scheme, port, path and
        // query are kept, and any port or path in the test address is ignored.
        HttpUrl newUrl = originalRequest.url().newBuilder().host(newBaseUrl.host()).build();
        builder.url(newUrl);

        Timber.d("%s: Base url %s replaced with %s, new URL: %s", "OkHttp", localeBaseUrl, testHttpAddress, newUrl);

        return chain.proceed(builder.build());
    }
}
