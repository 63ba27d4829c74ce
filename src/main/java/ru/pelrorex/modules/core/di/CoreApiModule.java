/*
 * Builds the network stack and a few app services for injection. provideGson and provideClient
 * feed provideRetrofit, which takes its base URL from ILocaleHolder. provideTagSearchApi and
 * provideOurAppsApi then create service interfaces from that Retrofit. Two more OkHttp clients,
 * named single_host and web_socket, are configured separately, and all three clients try the same
 * TLS socket factory and trust manager. The module also supplies PushPreferences and a
 * notification id counter restored from a file.
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import com.google.gson.Gson;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import dagger.Module;
import dagger.Provides;
import javax.inject.Named;
import javax.inject.Singleton;

import java.net.CookieManager;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.pelrorex.modules.core.api.OurAppsApi;
import ru.pelrorex.modules.core.api.interceptors.BaseUrlChangeInterceptor;
import ru.pelrorex.modules.core.api.interceptors.TestCookieInterceptor;
import ru.pelrorex.modules.core.api.interceptors.UserAgentInterceptor;
import ru.pelrorex.modules.core.api.services.TagSearchApi;
import ru.pelrorex.modules.core.api.util.CustomX509TrustManager;
import ru.pelrorex.modules.core.api.util.GsonBuilderFactory;
import ru.pelrorex.modules.core.api.util.IGsonTypeAdepters;
import ru.pelrorex.modules.core.api.util.TLSSocketFactory;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.config.app.PushPreferencesDefaultsConfig;
import ru.pelrorex.modules.core.push.PushPreferences;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.utils.IOUtils;

import timber.log.Timber;

/**
 * The main client, Retrofit and the notification counter are one per component; every other
 * injection builds a new client or API instance.
 */
@Module
public class CoreApiModule {

    /**
     * Not scoped, so each request builds a Gson from GsonBuilderFactory with the given adapters;
     * the singleton Retrofit keeps the one it received when it was built.
     */
    @Provides
    public Gson provideGson(final IGsonTypeAdepters adepters) {
        return GsonBuilderFactory.create(adepters);
    }

    /**
     * The base URL is read from localeHolder only when this singleton is first built, so a later
     * change in the holder is not seen by Retrofit itself.
     */
    @Provides @Singleton
    public Retrofit provideRetrofit(ILocaleHolder localeHolder, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(localeHolder.getBaseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();
    }

    /**
     * Interceptors run in the order added: optional debug logging, then BaseUrlChangeInterceptor,
     * UserAgentInterceptor and TestCookieInterceptor, so each later one sees the request as
     * changed by the earlier ones.
     */
    @Provides @Singleton
    public OkHttpClient provideClient(CookieManager cookieManager,
                                      AppPreferences appPreferences,
                                      BaseUrlChangeInterceptor baseUrlInterceptor,
                                      UserAgentInterceptor userAgentInterceptor,
                                      ILocaleHolder localeHolder,
            ApplicationConfig appConfig) {

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Header-level logging is attached only when ApplicationConfig reports debug mode; release
        // clients skip it entirely.
        if (appConfig.isDebug()) {
            builder.addInterceptor(new LoggingInterceptor.Builder()
                    .loggable(false)
                    .setLevel(Level.HEADERS)
                    .log(4) //logging on INFO level
                    .request("Request")
                    .response("Response")
                    .addHeader("version", "")
                    .build());
        }
        builder.addInterceptor(baseUrlInterceptor);

        builder.addInterceptor(userAgentInterceptor);
        // A new TestCookieInterceptor is made for this client from the preferences, the locale
        // holder and the configured API base URL.
        builder.addInterceptor(new TestCookieInterceptor(appPreferences, localeHolder, appConfig.apiBaseUrl));
        try {
            // If the TLS setup throws, the error is only logged and the builder keeps OkHttp's
            // default socket factory, so a client is still returned.
            builder.sslSocketFactory(new TLSSocketFactory(), new CustomX509TrustManager());
        } catch(KeyManagementException | NoSuchAlgorithmException e) {
            Timber.e(e, "CoreApiModule provideClient method failed: ", e.getLocalizedMessage());
        }
        // Cookies are saved and sent through the injected CookieManager by way of OkHttp's
        // JavaNetCookieJar adapter.
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        return builder.build();
    }

    /**
     * Lighter client: body-level logging in debug and the user agent, but not the base URL or test
     * cookie interceptors of the main client; not scoped, so each injection gets a new client.
     */
    @Provides @Named("single_host")
    public OkHttpClient provideSingleHostClient(final ApplicationConfig appConfig,
                                                final CookieManager cookieManager,
                                                final UserAgentInterceptor userAgentInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (appConfig.isDebug()) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(userAgentInterceptor);
        try {
            builder.sslSocketFactory(new TLSSocketFactory(), new CustomX509TrustManager());
        } catch(KeyManagementException | NoSuchAlgorithmException e) {
            Timber.e(e, "CoreApiModule provideClient method failed: ", e.getLocalizedMessage());
        }
        builder.cookieJar(new JavaNetCookieJar(cookieManager));
        return builder.build();
    }

    /**
     * Client with no interceptors and no cookie jar, named for socket use.
     */
    @Provides @Named("web_socket")
    public OkHttpClient provideWebSocketClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Disable timeouts for read
        builder.readTimeout(0, TimeUnit.MILLISECONDS);

        // Same TLS setup and fallback as the main client: a failure is logged and the default
        // socket factory stays.
        try {
            builder.sslSocketFactory(new TLSSocketFactory(), new CustomX509TrustManager());
        } catch(KeyManagementException | NoSuchAlgorithmException e) {
            Timber.e(e, "CoreApiModule provideClient method failed: ", e.getLocalizedMessage());
        }
        return builder.build();
    }

    /**
     * Unscoped, so every injection gets a new PushPreferences built from the context and its
     * defaults config.
     */
    @Provides
    public PushPreferences providePushPreferences(Context context, PushPreferencesDefaultsConfig defaultsConfig) {
        return new PushPreferences(context, defaultsConfig);
    }

    /**
     * Backed by the singleton Retrofit, so calls go through the main client, its interceptors and
     * the Gson converter.
     */
    @Provides
    public TagSearchApi provideTagSearchApi(Retrofit retrofit) {
        return retrofit.create(TagSearchApi.class);
    }

    @Provides
    public OurAppsApi provideOurAppsApi(Retrofit retrofit) {
        return retrofit.create(OurAppsApi.class);
    }

    /**
     * The counter is restored from the file notification_id_storage when the singleton is first
     * created.
     */
    @Provides @Singleton
    public AtomicInteger provideNotificationId(Context context) {
        Object storedIdObj = IOUtils.Companion.readFromFile(context, "notification_id_storage");
        // A null or non-AtomicInteger result (instanceof is false for null) falls back to a new
        // counter starting at 0.
        return storedIdObj instanceof AtomicInteger ? (AtomicInteger) storedIdObj : new AtomicInteger();
    }
}
