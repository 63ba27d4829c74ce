/*
 * Dagger factory that creates a new RutubeApi from the Gson provider on every get();
 * provideInstance does the construction, and create wraps the provider.
 */
package ru.pelrorex.modules.core.api;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RutubeApi_Factory implements Factory<RutubeApi> {
  private final Provider<Gson> gsonProvider;

  public RutubeApi_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RutubeApi get() {
    return provideInstance(gsonProvider);
  }

  public static RutubeApi provideInstance(Provider<Gson> gsonProvider) {
    return new RutubeApi(gsonProvider.get());
  }

  public static RutubeApi_Factory create(Provider<Gson> gsonProvider) {
    return new RutubeApi_Factory(gsonProvider);
  }
}
