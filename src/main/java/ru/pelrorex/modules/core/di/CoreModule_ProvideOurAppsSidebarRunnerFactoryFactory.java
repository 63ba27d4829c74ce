/*
 * Supplies an ISidebarRunnerFactory from CoreModule.provideOurAppsSidebarRunnerFactory to Dagger.
 * get() delegates to provideInstance, which delegates to proxyProvideOurAppsSidebarRunnerFactory,
 * the only step that calls the module.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

/**
 * Produces the same ISidebarRunnerFactory type as
 * CoreModule_ProvidePreferencesRunnerFactoryFactory, but from a different module method,
 * provideOurAppsSidebarRunnerFactory.
 */
public final class CoreModule_ProvideOurAppsSidebarRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final CoreModule module;

  public CoreModule_ProvideOurAppsSidebarRunnerFactoryFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module);
  }

  public static ISidebarRunnerFactory provideInstance(CoreModule module) {
    return proxyProvideOurAppsSidebarRunnerFactory(module);
  }

  public static CoreModule_ProvideOurAppsSidebarRunnerFactoryFactory create(CoreModule module) {
    return new CoreModule_ProvideOurAppsSidebarRunnerFactoryFactory(module);
  }

  /**
   * Throws NullPointerException if the module method returns null.
   */
  public static ISidebarRunnerFactory proxyProvideOurAppsSidebarRunnerFactory(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideOurAppsSidebarRunnerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
