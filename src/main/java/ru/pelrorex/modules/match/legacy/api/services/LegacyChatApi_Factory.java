/*
 * Dagger Factory for LegacyChatApi: get() and provideInstance pull a Retrofit and a Gson from
 * their providers and build a new LegacyChatApi on every call, so no instance is cached here.
 * create only wraps the two providers in a factory.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LegacyChatApi_Factory implements Factory<LegacyChatApi> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Gson> gsonProvider;

  public LegacyChatApi_Factory(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LegacyChatApi get() {
    return provideInstance(retrofitProvider, gsonProvider);
  }

  public static LegacyChatApi provideInstance(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    // The providers are queried in constructor-parameter order, Retrofit before Gson.
    return new LegacyChatApi(retrofitProvider.get(), gsonProvider.get());
  }

  public static LegacyChatApi_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<Gson> gsonProvider) {
    return new LegacyChatApi_Factory(retrofitProvider, gsonProvider);
  }
}
