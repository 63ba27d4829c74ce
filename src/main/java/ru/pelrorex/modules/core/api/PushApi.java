/*
 * Client for the push-notification endpoints. Every request URL is built from the locale-dependent
 * base URL, the app id, the push secret key and the method name. execute serializes a PushRequest
 * with the injected serializer, posts it as JSON and returns the raw response text.
 * getAllSubscriptions issues a GET with the platform and token as query parameters and parses the
 * reply into Subscriptions with Gson.
 */
package ru.pelrorex.modules.core.api;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import ru.pelrorex.modules.core.api.model.Subscriptions;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.push.PushRequest;
import ru.pelrorex.modules.core.push.PushRequestSerializer;

import timber.log.Timber;

public class PushApi {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private final ApplicationConfig config;
    private final OkHttpClient httpClient;
    private final PushRequestSerializer serializer;
    private final ILocaleHolder localeHolder;
    private final Gson gson;

    /**
     * Each constant carries the path segment sent to the server and a post flag.
     */
    public enum Method {

        GSETTINGS("gsettings", true),
        SUBSCRIBE("subscribe", true),
        UNSUBSCRIBE("unsubscribe", true),
        UNSUBSCRIBE_ALL("unsubscribe_all", true),
        GET_ALL_SUBSCRIPTIONS("get_all_subscribes", false);

        public final String name;
        public final boolean post;

        Method(String name, boolean post) {
            this.name = name;
            this.post = post;
        }
    }

    /**
     * For SUBSCRIBE the URL is the base URL followed by
     * /notifyapi/v1/<appId>/<pushSecretKey>/subscribe/, so every path ends with a trailing slash.
     */
    private String buildUrl(Method method) {
        return String.format("%1$s/notifyapi/v1/%2$s/%3$s/%4$s/",
                localeHolder.getBaseUrl(),
                config.appId,
                config.pushSecretKey,
                method.name);
    }

    @Inject
    public PushApi(ApplicationConfig config, ILocaleHolder localeHolder, OkHttpClient httpClient, Gson gson,
                   PushRequestSerializer serializer) {
        this.gson = gson;
        this.config = config;
        this.httpClient = httpClient;
        this.serializer = serializer;
        this.localeHolder = localeHolder;
    }

    /**
     * Sends a POST for whichever method is passed and returns the body text without checking the
     * HTTP status; network failures surface as IOException.
     */
    public String execute(Method method, PushRequest request) throws IOException {
        final String json = serializer.serialize(request);

        final String url = buildUrl(method);

        Timber.d("%s request body: %s", method.name, json);

        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, json);
        Request httpRequest = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Response response = httpClient.newCall(httpRequest).execute();

        // string() reads the whole body into memory and consumes it, so the body can be read only
        // once.
        String  responseJson = response.body().string();

        Timber.d("%s response: %s", method.name, responseJson);

        return responseJson;
    }

    public Subscriptions getAllSubscriptions(String token) throws IOException {

        // The query is appended directly after the trailing slash, giving
        // .../get_all_subscribes/?platform=GCM&token=<token>.
        final String url = buildUrl(Method.GET_ALL_SUBSCRIPTIONS) +
                            "?" + "platform=GCM&" +
                            "token=" + token;

        // the url carries the push secret key and the token, so it is not logged
        Timber.d("%s request", Method.GET_ALL_SUBSCRIPTIONS.toString());

        Request httpRequest = new Request.Builder()
                .url(url)
                .build();

        Response response = httpClient.newCall(httpRequest).execute();

        String  responseJson =  response.body().string();

        Timber.d("%s response: %s", Method.GET_ALL_SUBSCRIPTIONS.name, responseJson);

        // Malformed JSON in the response makes Gson throw a JsonSyntaxException here.
        return gson.fromJson(responseJson,Subscriptions.class);
    }
}
