/*
 * Checks TestCookieInterceptor inside a real OkHttp chain. Preferences turn the test server on,
 * and a fixed locale supplies the site's base URL. A second interceptor records the request and
 * answers it, so the rewritten URL and Host header can be checked with no network.
 */
package ru.pelrorex.modules.core.api;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.pelrorex.modules.core.api.interceptors.TestCookieInterceptor;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.user.AppPreferences;

import static org.junit.Assert.assertEquals;

/**
 * With the test server on, requests go to the configured address, keeping the locale host as Host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TestCookieInterceptorTest {

    @Test
    public void testServerRequestGoesToTheConfiguredHost() throws Exception {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // The flag goes into the real preferences that the interceptor is given, so it is set
        // before the call.
        prefs.enableTestServer(true);
        ILocaleHolder locale = new ILocaleHolder() {
            @Override public String getCountryCode() { return "ru"; }
            @Override public String getBaseUrl() { return "http://api.shakhtar.test:8080"; }
        };
        // The lambda cannot assign a local variable, so the captured request is held in an
        // AtomicReference.
        AtomicReference<Request> sent = new AtomicReference<>();
        // The last interceptor answers in place of the network, so nothing is called.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TestCookieInterceptor(prefs, locale, "http://127.0.0.1:8080"))
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    // Not calling chain.proceed keeps the request inside the chain. OkHttp's
                    // builder needs the request, protocol, code and message, or build fails.
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();

        client.newCall(new Request.Builder().url("http://api.shakhtar.test:8080/feed?page=1").build()).execute();

        // Scheme, host and port are replaced by the configured address, while the path and query,
        // /feed?page=1, stay as sent.
        assertEquals("http://127.0.0.1:8080/feed?page=1", sent.get().url().toString());
        // The Host header keeps the host and port of the locale's base URL.
        assertEquals("api.shakhtar.test:8080", sent.get().header("Host"));
    }
}
