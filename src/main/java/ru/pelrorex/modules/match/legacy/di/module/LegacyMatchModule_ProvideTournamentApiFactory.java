/*
 * Adapts LegacyMatchModule.provideTournamentApi into a Factory of LegacyTournamentApi. On each
 * get, provideInstance takes a Retrofit from the provider, and proxyProvideTournamentApi calls the
 * module with it, then refuses a null result.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class LegacyMatchModule_ProvideTournamentApiFactory implements Factory<LegacyTournamentApi> {
  private final LegacyMatchModule module;

  /**
   * Keeping a provider defers the Retrofit lookup until a LegacyTournamentApi is actually needed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LegacyMatchModule_ProvideTournamentApiFactory(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacyTournamentApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static LegacyTournamentApi provideInstance(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    // A Retrofit is fetched once per call here, and it is used for exactly one module call.
    return proxyProvideTournamentApi(module, retrofitProvider.get());
  }

  public static LegacyMatchModule_ProvideTournamentApiFactory create(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LegacyMatchModule_ProvideTournamentApiFactory(module, retrofitProvider);
  }

  public static LegacyTournamentApi proxyProvideTournamentApi(LegacyMatchModule instance,
      Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideTournamentApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
