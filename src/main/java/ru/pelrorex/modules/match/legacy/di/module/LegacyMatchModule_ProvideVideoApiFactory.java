/*
 * Provides MatchVideoApi to the graph through LegacyMatchModule.provideVideoApi. A call to get
 * hands the provider to provideInstance, which pulls a Retrofit and calls proxyProvideVideoApi,
 * where the module result is null-checked.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.legacy.api.services.MatchVideoApi;

public final class LegacyMatchModule_ProvideVideoApiFactory implements Factory<MatchVideoApi> {
  private final LegacyMatchModule module;

  /**
   * Retrofit is resolved through this provider at each get and not stored directly.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LegacyMatchModule_ProvideVideoApiFactory(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MatchVideoApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static MatchVideoApi provideInstance(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideVideoApi(module, retrofitProvider.get());
  }

  public static LegacyMatchModule_ProvideVideoApiFactory create(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    // Returns a new factory on every call, wrapping the given module and provider without checking
    // them.
    return new LegacyMatchModule_ProvideVideoApiFactory(module, retrofitProvider);
  }

  public static MatchVideoApi proxyProvideVideoApi(LegacyMatchModule instance, Retrofit retrofit) {
    // A null MatchVideoApi from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVideoApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
