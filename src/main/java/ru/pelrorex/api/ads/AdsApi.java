/*
 * Fetches this app's ad unit identifiers with one blocking HTTP GET and maps the JSON reply onto
 * AdsIds through the injected Gson.
 */
package ru.pelrorex.api.ads;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;

import javax.inject.Inject;

public class AdsApi {

    private final OkHttpClient httpClient;
    private final Gson gson;

    @Inject
    public AdsApi(final OkHttpClient httpClient, final Gson gson) {
        this.httpClient = httpClient;
        this.gson = gson;
    }

    public AdsIds getIds() throws IOException {
        final Request request = new Request.Builder()
                .url("http://ua.tribuna.com/stat/export/iphone/ads_ids.json?bundle_id=ru.pelrorex.shakhtar&platform=android")
                .build();
        // This runs on the calling thread, so it must stay off the Android main thread; transport
        // errors surface as IOException.
        final String body = httpClient.newCall(request).execute().body().string();
        return gson.fromJson(body, AdsIds.class);
    }
}
