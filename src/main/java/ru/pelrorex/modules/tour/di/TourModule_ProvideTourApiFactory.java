/*
 * Dagger factory for the provideTourApi binding. get takes a Retrofit from its provider and passes
 * it, together with the module, to the module method. The static create, provideInstance and proxy
 * methods let other code build the value without an instance of this class, and every path ends in
 * proxyProvideTourApi, which rejects a null result.
 */
package ru.pelrorex.modules.tour.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.tour.api.TourApiTournament;

public final class TourModule_ProvideTourApiFactory implements Factory<TourApiTournament> {
  private final TourModule module;

  private final Provider<Retrofit> retrofitProvider;

  public TourModule_ProvideTourApiFactory(TourModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TourApiTournament get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TourApiTournament provideInstance(TourModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is queried on every call, so nothing is cached here.
    return proxyProvideTourApi(module, retrofitProvider.get());
  }

  public static TourModule_ProvideTourApiFactory create(TourModule module,
      Provider<Retrofit> retrofitProvider) {
    return new TourModule_ProvideTourApiFactory(module, retrofitProvider);
  }

  public static TourApiTournament proxyProvideTourApi(TourModule instance, Retrofit retrofit) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTourApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
