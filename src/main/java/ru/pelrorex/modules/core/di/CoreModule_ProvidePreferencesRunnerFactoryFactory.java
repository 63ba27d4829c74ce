/*
 * Supplies an ISidebarRunnerFactory from CoreModule.providePreferencesRunnerFactory to Dagger,
 * passing the stored module from get() through provideInstance to
 * proxyProvidePreferencesRunnerFactory.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

/**
 * Same provided type as the factory for provideOurAppsSidebarRunnerFactory; only the module method
 * it calls differs.
 */
public final class CoreModule_ProvidePreferencesRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final CoreModule module;

  public CoreModule_ProvidePreferencesRunnerFactoryFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module);
  }

  public static ISidebarRunnerFactory provideInstance(CoreModule module) {
    return proxyProvidePreferencesRunnerFactory(module);
  }

  public static CoreModule_ProvidePreferencesRunnerFactoryFactory create(CoreModule module) {
    return new CoreModule_ProvidePreferencesRunnerFactoryFactory(module);
  }

  /**
   * Rejects a null ISidebarRunnerFactory with NullPointerException carrying the message below, so
   * the call site never sees null.
   */
  public static ISidebarRunnerFactory proxyProvidePreferencesRunnerFactory(CoreModule instance) {
    return Preconditions.checkNotNull(instance.providePreferencesRunnerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
