/*
 * Supplies OldTeamApi by reading a Retrofit from its provider and passing it to
 * LegacyMatchModule.provideTeamApi. The chain is get, then provideInstance, then
 * proxyProvideTeamApi, and the last step null-checks the module's return.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;

public final class LegacyMatchModule_ProvideTeamApiFactory implements Factory<OldTeamApi> {
  private final LegacyMatchModule module;

  /**
   * Retrofit is held as a provider, so it is resolved per get rather than at construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LegacyMatchModule_ProvideTeamApiFactory(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OldTeamApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static OldTeamApi provideInstance(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideTeamApi(module, retrofitProvider.get());
  }

  public static LegacyMatchModule_ProvideTeamApiFactory create(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    // Each call builds a fresh factory, and nothing is shared between the factories it returns.
    return new LegacyMatchModule_ProvideTeamApiFactory(module, retrofitProvider);
  }

  public static OldTeamApi proxyProvideTeamApi(LegacyMatchModule instance, Retrofit retrofit) {
    // A null OldTeamApi from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTeamApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
