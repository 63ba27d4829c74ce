/*
 * Turns ConfigurationModule.provideEmptySidebarItemAdapterFactoryMap into a
 * Factory<ISidebarItemAdapterFactory>, which supplies the "empty" entry of the item adapter map.
 * Only the module is stored, because the provider method needs no inputs.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;

public final class ConfigurationModule_ProvideEmptySidebarItemAdapterFactoryMapFactory
    implements Factory<ISidebarItemAdapterFactory> {
  private final ConfigurationModule module;

  public ConfigurationModule_ProvideEmptySidebarItemAdapterFactoryMapFactory(
      ConfigurationModule module) {
    this.module = module;
  }

  @Override
  public ISidebarItemAdapterFactory get() {
    return provideInstance(module);
  }

  public static ISidebarItemAdapterFactory provideInstance(ConfigurationModule module) {
    // Each call reaches the module method and so yields a new EmptySidebarItemAdapterFactory;
    // nothing is kept between calls.
    return proxyProvideEmptySidebarItemAdapterFactoryMap(module);
  }

  public static ConfigurationModule_ProvideEmptySidebarItemAdapterFactoryMapFactory create(
      ConfigurationModule module) {
    return new ConfigurationModule_ProvideEmptySidebarItemAdapterFactoryMapFactory(module);
  }

  public static ISidebarItemAdapterFactory proxyProvideEmptySidebarItemAdapterFactoryMap(
      ConfigurationModule instance) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEmptySidebarItemAdapterFactoryMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
