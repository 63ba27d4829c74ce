/*
 * Adapts LegacyMatchModule.providePopularItemsApi to Factory<PopularItemsApi>. A call to get
 * delegates to provideInstance, which takes a Retrofit from the provider and passes it to
 * proxyProvidePopularItemsApi; that method invokes the module and rejects a null result.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.match.legacy.api.PopularItemsApi;

public final class LegacyMatchModule_ProvidePopularItemsApiFactory implements Factory<PopularItemsApi> {
  private final LegacyMatchModule module;

  /**
   * Retrofit comes through a Provider, so this factory can be constructed before any Retrofit
   * exists.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LegacyMatchModule_ProvidePopularItemsApiFactory(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PopularItemsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static PopularItemsApi provideInstance(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    // Each call asks the provider for a Retrofit, so two gets may use different instances if that
    // binding is unscoped.
    return proxyProvidePopularItemsApi(module, retrofitProvider.get());
  }

  public static LegacyMatchModule_ProvidePopularItemsApiFactory create(LegacyMatchModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LegacyMatchModule_ProvidePopularItemsApiFactory(module, retrofitProvider);
  }

  public static PopularItemsApi proxyProvidePopularItemsApi(LegacyMatchModule instance,
      Retrofit retrofit) {
    // A null return from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.providePopularItemsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
