/*
 * Supplies a TournamentApi by passing a Retrofit instance to MatchModule.provideTournamentApi.
 * get() forwards the stored module and provider to provideInstance. provideInstance resolves
 * Retrofit and calls the null-checking proxy. create() builds the factory without a direct
 * constructor call.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.api.services.TournamentApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTournamentApiFactory implements Factory<TournamentApi> {
  private final MatchModule module;

  // The same Retrofit type is consumed by the player and team API factories in this package.
  private final Provider<Retrofit> retrofitProvider;

  public MatchModule_ProvideTournamentApiFactory(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TournamentApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TournamentApi provideInstance(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved once per call here, so each get() asks the provider again.
    return proxyProvideTournamentApi(module, retrofitProvider.get());
  }

  public static MatchModule_ProvideTournamentApiFactory create(MatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MatchModule_ProvideTournamentApiFactory(module, retrofitProvider);
  }

  public static TournamentApi proxyProvideTournamentApi(MatchModule instance, Retrofit retrofit) {
    // A null TournamentApi from the module is turned into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideTournamentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
