/*
 * Wraps CoreModule.provideAboutAppRunnerFactory as a Dagger Factory. get() passes through
 * provideInstance to the null-checked proxy, so each call yields a new
 * AboutAppSidebarRunnerFactory from the module.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class CoreModule_ProvideAboutAppRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final CoreModule module;

  public CoreModule_ProvideAboutAppRunnerFactoryFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module);
  }

  public static ISidebarRunnerFactory provideInstance(CoreModule module) {
    return proxyProvideAboutAppRunnerFactory(module);
  }

  public static CoreModule_ProvideAboutAppRunnerFactoryFactory create(CoreModule module) {
    return new CoreModule_ProvideAboutAppRunnerFactoryFactory(module);
  }

  public static ISidebarRunnerFactory proxyProvideAboutAppRunnerFactory(CoreModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so consumers of the map entry never get null.
    return Preconditions.checkNotNull(instance.provideAboutAppRunnerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
