/*
 * Dagger factory for PushApi that holds one provider per constructor dependency. get() delegates
 * to provideInstance. That method pulls the config, locale holder, HTTP client, Gson and
 * serializer from their providers at call time and passes them to the constructor. create only
 * wraps the five providers, and nothing is cached, so each get() builds a new PushApi.
 */
package ru.pelrorex.modules.core.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.push.PushRequestSerializer;

public final class PushApi_Factory implements Factory<PushApi> {
  /**
   * The factory stores providers rather than their values, so dependencies are resolved when get()
   * runs, not when the factory is created.
   */
  private final Provider<ApplicationConfig> configProvider;

  private final Provider<ILocaleHolder> localeHolderProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PushRequestSerializer> serializerProvider;

  public PushApi_Factory(Provider<ApplicationConfig> configProvider,
      Provider<ILocaleHolder> localeHolderProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider, Provider<PushRequestSerializer> serializerProvider) {
    this.configProvider = configProvider;
    this.localeHolderProvider = localeHolderProvider;
    this.httpClientProvider = httpClientProvider;
    this.gsonProvider = gsonProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public PushApi get() {
    return provideInstance(configProvider, localeHolderProvider, httpClientProvider, gsonProvider, serializerProvider);
  }

  public static PushApi provideInstance(Provider<ApplicationConfig> configProvider,
      Provider<ILocaleHolder> localeHolderProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider, Provider<PushRequestSerializer> serializerProvider) {
    // Arguments follow the PushApi constructor order: config, localeHolder, httpClient, gson,
    // serializer. The five types all differ, so a mismatched order fails to compile.
    return new PushApi(configProvider.get(), localeHolderProvider.get(), httpClientProvider.get(), gsonProvider.get(), serializerProvider.get());
  }

  public static PushApi_Factory create(Provider<ApplicationConfig> configProvider,
      Provider<ILocaleHolder> localeHolderProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<Gson> gsonProvider, Provider<PushRequestSerializer> serializerProvider) {
    return new PushApi_Factory(configProvider, localeHolderProvider, httpClientProvider, gsonProvider, serializerProvider);
  }
}
