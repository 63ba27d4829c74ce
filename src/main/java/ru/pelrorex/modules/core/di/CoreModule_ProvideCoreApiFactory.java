/*
 * Produces CoreApi for the graph. get() takes a Retrofit from retrofitProvider,
 * CoreModule.provideCoreApi turns it into an implementation of the interface, and the result is
 * null-checked before it is returned.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.services.CoreApi;

public final class CoreModule_ProvideCoreApiFactory implements Factory<CoreApi> {
  private final CoreModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CoreModule_ProvideCoreApiFactory(CoreModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoreApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static CoreApi provideInstance(CoreModule module, Provider<Retrofit> retrofitProvider) {
    // Nothing is cached, so each call resolves Retrofit again and creates a new CoreApi proxy; a
    // caller that needs a single instance has to keep the first result.
    return proxyProvideCoreApi(module, retrofitProvider.get());
  }

  public static CoreModule_ProvideCoreApiFactory create(CoreModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreModule_ProvideCoreApiFactory(module, retrofitProvider);
  }

  public static CoreApi proxyProvideCoreApi(CoreModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideCoreApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
