/*
 * Dagger Factory for LegacyMatchApi: get() and the static provideInstance take a Retrofit from the
 * provider and construct a new LegacyMatchApi each time, so each call also creates a new Service.
 * create only wraps the provider.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LegacyMatchApi_Factory implements Factory<LegacyMatchApi> {
  private final Provider<Retrofit> retrofitProvider;

  public LegacyMatchApi_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacyMatchApi get() {
    return provideInstance(retrofitProvider);
  }

  public static LegacyMatchApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return new LegacyMatchApi(retrofitProvider.get());
  }

  public static LegacyMatchApi_Factory create(Provider<Retrofit> retrofitProvider) {
    return new LegacyMatchApi_Factory(retrofitProvider);
  }
}
