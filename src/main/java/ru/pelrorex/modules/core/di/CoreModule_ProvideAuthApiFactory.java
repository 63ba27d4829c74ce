/*
 * Builds the UserApi binding. Each get() resolves a Retrofit from retrofitProvider, asks
 * CoreModule.provideAuthApi to create the interface proxy, then null-checks it. No proxy is kept,
 * so repeated calls build new ones.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.services.UserApi;

public final class CoreModule_ProvideAuthApiFactory implements Factory<UserApi> {
  private final CoreModule module;

  /**
   * Held as a Provider rather than a Retrofit, so Retrofit is looked up only when get() runs, not
   * when this factory is created.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CoreModule_ProvideAuthApiFactory(CoreModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static UserApi provideInstance(CoreModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideAuthApi(module, retrofitProvider.get());
  }

  public static CoreModule_ProvideAuthApiFactory create(CoreModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreModule_ProvideAuthApiFactory(module, retrofitProvider);
  }

  public static UserApi proxyProvideAuthApi(CoreModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideAuthApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
