/*
 * Wraps LegacyMatchModule.provideFactApi as a Factory, so the graph can ask for a FactApi on
 * demand. A call to get passes through provideInstance, which reads a Retrofit from its provider,
 * and reaches proxyProvideFactApi, which calls the module method and checks the result.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.legacy.api.services.FactApi;

public final class LegacyMatchModule_ProvideFactApiFactory implements Factory<FactApi> {
  private final LegacyMatchModule module;

  /**
   * This is held as a Provider rather than a Retrofit, so the Retrofit is looked up at each get
   * and not when this factory is built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LegacyMatchModule_ProvideFactApiFactory(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FactApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static FactApi provideInstance(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideFactApi(module, retrofitProvider.get());
  }

  public static LegacyMatchModule_ProvideFactApiFactory create(LegacyMatchModule module, Provider<Retrofit> retrofitProvider) {
    // create keeps no cache, so each call returns a separate factory bound to the given module and
    // provider.
    return new LegacyMatchModule_ProvideFactApiFactory(module, retrofitProvider);
  }

  public static FactApi proxyProvideFactApi(LegacyMatchModule instance, Retrofit retrofit) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideFactApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
