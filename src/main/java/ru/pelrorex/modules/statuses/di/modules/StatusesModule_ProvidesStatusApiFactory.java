/*
 * Produces the StatusApi service by pulling a Retrofit instance from its provider on each get()
 * and passing it to the module, which asks Retrofit for an implementation of the interface. The
 * static proxy is the single path to the module method and throws a NullPointerException with the
 * shown message if it returns null.
 */
package ru.pelrorex.modules.statuses.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.statuses.api.services.StatusApi;

public final class StatusesModule_ProvidesStatusApiFactory implements Factory<StatusApi> {
  private final StatusesModule module;

  private final Provider<Retrofit> retrofitProvider;

  public StatusesModule_ProvidesStatusApiFactory(StatusesModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StatusApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static StatusApi provideInstance(StatusesModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvidesStatusApi(module, retrofitProvider.get());
  }

  public static StatusesModule_ProvidesStatusApiFactory create(StatusesModule module,
      Provider<Retrofit> retrofitProvider) {
    return new StatusesModule_ProvidesStatusApiFactory(module, retrofitProvider);
  }

  public static StatusApi proxyProvidesStatusApi(StatusesModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesStatusApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
