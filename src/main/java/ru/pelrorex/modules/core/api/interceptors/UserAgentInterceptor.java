/*
 * OkHttp interceptor that rebuilds every outgoing request with a User-Agent header taken from
 * UserAgent.build() and passes it down the chain.
 */
package ru.pelrorex.modules.core.api.interceptors;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.pelrorex.modules.core.api.util.UserAgent;

/**
 * Sends the app's own User-Agent (app id, version, platform, device) with every request.
 */
public class UserAgentInterceptor implements Interceptor {
    private final UserAgent userAgent;

    @Inject
    public UserAgentInterceptor(UserAgent userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request instead of adding a second one.
        // build() runs again for each request.
        Request request = chain.request().newBuilder()
                .header("User-Agent", userAgent.build())
                .build();
        return chain.proceed(request);
    }
}
