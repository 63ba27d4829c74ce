/*
 * Creates the FavoritesApi binding. get() resolves Retrofit from retrofitProvider,
 * CoreModule.provideFavoritesApi builds the interface proxy from it, and the result is
 * null-checked before it is returned.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.FavoritesApi;

public final class CoreModule_ProvideFavoritesApiFactory implements Factory<FavoritesApi> {
  private final CoreModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CoreModule_ProvideFavoritesApiFactory(CoreModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoritesApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static FavoritesApi provideInstance(CoreModule module, Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved before provideFavoritesApi runs, so an exception thrown while building
    // it passes out of get() unchanged.
    return proxyProvideFavoritesApi(module, retrofitProvider.get());
  }

  public static CoreModule_ProvideFavoritesApiFactory create(CoreModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreModule_ProvideFavoritesApiFactory(module, retrofitProvider);
  }

  public static FavoritesApi proxyProvideFavoritesApi(CoreModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideFavoritesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
