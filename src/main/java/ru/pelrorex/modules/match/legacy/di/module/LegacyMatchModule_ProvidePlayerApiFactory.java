/*
 * Supplies LegacyPlayerApi by handing a Retrofit from its provider to
 * LegacyMatchModule.providePlayerApi. The path is always get, then provideInstance, then
 * proxyProvidePlayerApi, which calls the module method and null-checks the result.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public final class LegacyMatchModule_ProvidePlayerApiFactory implements Factory<LegacyPlayerApi> {
  private final LegacyMatchModule module;

  /**
   * A provider is kept instead of a Retrofit so the lookup happens on each get, following whatever
   * scoping the Retrofit binding has.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LegacyMatchModule_ProvidePlayerApiFactory(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacyPlayerApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static LegacyPlayerApi provideInstance(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is fetched here, once per call, and passed straight to the module method.
    return proxyProvidePlayerApi(module, retrofitProvider.get());
  }

  public static LegacyMatchModule_ProvidePlayerApiFactory create(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LegacyMatchModule_ProvidePlayerApiFactory(module, retrofitProvider);
  }

  public static LegacyPlayerApi proxyProvidePlayerApi(LegacyMatchModule instance, Retrofit retrofit) {
    // A null from providePlayerApi turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlayerApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
