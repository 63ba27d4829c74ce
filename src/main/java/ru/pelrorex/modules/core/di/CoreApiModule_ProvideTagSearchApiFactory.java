/*
 * Supplies the TagSearchApi service by resolving the Retrofit provider and passing it through the
 * null-checking proxy to CoreApiModule.provideTagSearchApi. Nothing is cached, so every get() has
 * Retrofit create the interface again.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.services.TagSearchApi;

public final class CoreApiModule_ProvideTagSearchApiFactory implements Factory<TagSearchApi> {
  private final CoreApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CoreApiModule_ProvideTagSearchApiFactory(CoreApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TagSearchApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static TagSearchApi provideInstance(CoreApiModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit provider is resolved on each call; with the singleton binding, every service
    // instance shares the main client and the Gson converter.
    return proxyProvideTagSearchApi(module, retrofitProvider.get());
  }

  public static CoreApiModule_ProvideTagSearchApiFactory create(CoreApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CoreApiModule_ProvideTagSearchApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link CoreApiModule#provideTagSearchApi(Retrofit)}. */
  public static TagSearchApi proxyProvideTagSearchApi(CoreApiModule instance, Retrofit retrofit) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideTagSearchApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
