/*
 * Turns LegacyMatchModule.provideMatchCenterRunner into a Factory of ISidebarRunnerFactory. The
 * calls get, provideInstance and proxyProvideMatchCenterRunner form one chain that ends in the
 * module call. The static methods let callers build the factory or fetch a value without an
 * instance.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class LegacyMatchModule_ProvideMatchCenterRunnerFactory implements Factory<ISidebarRunnerFactory> {
  private final LegacyMatchModule module;

  public LegacyMatchModule_ProvideMatchCenterRunnerFactory(LegacyMatchModule module) {
    this.module = module;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module);
  }

  public static ISidebarRunnerFactory provideInstance(LegacyMatchModule module) {
    return proxyProvideMatchCenterRunner(module);
  }

  /**
   * create holds no cache, so each call yields a separate factory over the given module.
   */
  public static LegacyMatchModule_ProvideMatchCenterRunnerFactory create(LegacyMatchModule module) {
    return new LegacyMatchModule_ProvideMatchCenterRunnerFactory(module);
  }

  public static ISidebarRunnerFactory proxyProvideMatchCenterRunner(LegacyMatchModule instance) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMatchCenterRunner(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
