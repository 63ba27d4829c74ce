/*
 * Supplies an IMigrationManager by resolving an Injector from its provider and passing it to
 * AppModule.provideMigrationManager. Unlike the other factories in this package, it has neither
 * create nor provideInstance, so get calls the proxy method directly. Each get fetches the
 * Injector and calls the module again.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.tasks.update.IMigrationManager;

public final class AppModule_ProvideMigrationManagerFactory implements Factory<IMigrationManager> {
  private final AppModule module;

  private final Provider<Injector> injectorProvider;

  public AppModule_ProvideMigrationManagerFactory(AppModule module, Provider<Injector> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public IMigrationManager get() {
    // The Injector is fetched from its provider on every call and handed straight to the module.
    return proxyProvideMigrationManager(module, injectorProvider.get());
  }

  public static IMigrationManager proxyProvideMigrationManager(AppModule instance, Injector injector) {
    // Throws NullPointerException with this message when the module returns null.
    return (IMigrationManager) Preconditions.checkNotNull(instance.provideMigrationManager(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
