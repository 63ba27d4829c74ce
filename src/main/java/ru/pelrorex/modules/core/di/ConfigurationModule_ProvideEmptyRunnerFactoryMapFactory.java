/*
 * Exposes ConfigurationModule.provideEmptyRunnerFactoryMap as a Factory<ISidebarRunnerFactory>.
 * With no dependencies it holds only the module, and each get() returns a new
 * EmptySidebarRunnerFactory after a null check.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class ConfigurationModule_ProvideEmptyRunnerFactoryMapFactory
    implements Factory<ISidebarRunnerFactory> {
  private final ConfigurationModule module;

  public ConfigurationModule_ProvideEmptyRunnerFactoryMapFactory(ConfigurationModule module) {
    this.module = module;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module);
  }

  public static ISidebarRunnerFactory provideInstance(ConfigurationModule module) {
    return proxyProvideEmptyRunnerFactoryMap(module);
  }

  public static ConfigurationModule_ProvideEmptyRunnerFactoryMapFactory create(
      ConfigurationModule module) {
    return new ConfigurationModule_ProvideEmptyRunnerFactoryMapFactory(module);
  }

  public static ISidebarRunnerFactory proxyProvideEmptyRunnerFactoryMap(
      ConfigurationModule instance) {
    // The module method takes no arguments, so the only failure this path reports is a null
    // return, which is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideEmptyRunnerFactoryMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
