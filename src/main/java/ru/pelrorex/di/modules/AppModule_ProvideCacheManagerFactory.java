/*
 * A Factory for IInitializationManager: each get resolves the Injector and passes it to
 * AppModule.provideCacheManager, rejecting a null result.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.cache.IInitializationManager;
import ru.pelrorex.modules.core.di.Injector;

public final class AppModule_ProvideCacheManagerFactory implements Factory<IInitializationManager> {
  private final AppModule module;

  private final Provider<Injector> injectorProvider;

  public AppModule_ProvideCacheManagerFactory(AppModule module, Provider<Injector> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  /**
   * There is no provideInstance here, so get calls the proxy directly; because the factory keeps
   * nothing, each get calls provideCacheManager again.
   */
  @Override
  public IInitializationManager get() {
    return proxyProvideCacheManager(module, injectorProvider.get());
  }

  public static Factory<IInitializationManager> create(
      AppModule module, Provider<Injector> injectorProvider) {
    return new AppModule_ProvideCacheManagerFactory(module, injectorProvider);
  }

  public static IInitializationManager proxyProvideCacheManager(
      AppModule instance, Injector injector) {
    // A null manager throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideCacheManager(injector),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
