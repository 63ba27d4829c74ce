/*
 * OkHttp interceptor that reads the base URL from the locale holder on every request and, if its
 * host differs, rewrites the request's host to match before passing it down the chain. Scheme,
 * port, path and query are left unchanged.
 */
package ru.pelrorex.modules.core.api.interceptors;

import java.io.IOException;
import java.net.URL;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.pelrorex.modules.core.config.app.ILocaleHolder;

import timber.log.Timber;

public class BaseUrlChangeInterceptor implements Interceptor{

    private volatile ILocaleHolder localeHolder;

    @Inject
    public BaseUrlChangeInterceptor(ILocaleHolder localeHolder)
    {
        this.localeHolder = localeHolder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

      Request request = chain.request();

        // Parsed anew on each call, so a base URL change in the holder applies from the next
        // request on. A malformed value throws MalformedURLException, an IOException, out of
        // intercept.
        URL newUrl = new URL(localeHolder.getBaseUrl());

        String currentHost = request.url().host();

        String newHost = newUrl.getHost();

        if(newHost != null && !newHost.equals(currentHost)) {

            HttpUrl url = request.url().newBuilder().host(newHost).build();
            request = request.newBuilder()
                                         .url(url)
                                         .build();

            Timber.d("%s: Host %s replaced with %s, new URL: %s", "OkHttp", currentHost, newHost, url);
        }

        return chain.proceed(request);
    }
}
