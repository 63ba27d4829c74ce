/*
 * Supplies the OurAppsApi service by resolving the Retrofit provider and passing it through the
 * null-checking proxy to CoreApiModule.provideOurAppsApi. Every get() asks Retrofit to create the
 * interface again.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.OurAppsApi;

public final class CoreApiModule_ProvideOurAppsApiFactory implements Factory<OurAppsApi> {
  private final CoreApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CoreApiModule_ProvideOurAppsApiFactory(CoreApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OurAppsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static OurAppsApi provideInstance(CoreApiModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is resolved on every call; when it yields the same Retrofit, all the
    // service instances share one client and converter.
    return proxyProvideOurAppsApi(module, retrofitProvider.get());
  }

  public static CoreApiModule_ProvideOurAppsApiFactory create(CoreApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CoreApiModule_ProvideOurAppsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link CoreApiModule#provideOurAppsApi(Retrofit)}. */
  public static OurAppsApi proxyProvideOurAppsApi(CoreApiModule instance, Retrofit retrofit) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideOurAppsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
