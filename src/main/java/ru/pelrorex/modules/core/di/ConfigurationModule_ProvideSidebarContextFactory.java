/*
 * Adapts ConfigurationModule.provideSidebarContext to a Factory<SidebarContext>. It stores
 * providers for the sidebar config, the resource mapper and the three multibound factory maps. On
 * get() it resolves all five and hands them to the module method, which builds and initializes the
 * context. Nothing here caches, so each get() builds a new context and re-resolves its inputs.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.ResourceMapper;
import ru.pelrorex.modules.core.config.sidebar.SidebarConfig;
import ru.pelrorex.modules.core.config.sidebar.SidebarContext;
import ru.pelrorex.modules.core.config.sidebar.factories.ISidebarHeaderAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarItemAdapterFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class ConfigurationModule_ProvideSidebarContextFactory
    implements Factory<SidebarContext> {
  private final ConfigurationModule module;

  private final Provider<SidebarConfig> sidebarConfigProvider;

  private final Provider<ResourceMapper> resourceMapperProvider;

  private final Provider<Map<String, ISidebarRunnerFactory>> runnerFactoryMapProvider;

  /**
   * Maps each key to an item adapter factory; ConfigurationModule contributes the "empty" entry.
   */
  private final Provider<Map<String, ISidebarItemAdapterFactory>> adapterFactoryMapProvider;

  /**
   * Header adapter factories, keyed "flagman", "team_etalon" and "tournament_etalon" by
   * ConfigurationModule, plus any other entries contributed to the same map.
   */
  private final Provider<Map<String, ISidebarHeaderAdapterFactory>> headerAdapterFactoryMapProvider;

  public ConfigurationModule_ProvideSidebarContextFactory(ConfigurationModule module,
      Provider<SidebarConfig> sidebarConfigProvider, Provider<ResourceMapper> resourceMapperProvider,
      Provider<Map<String, ISidebarRunnerFactory>> runnerFactoryMapProvider,
      Provider<Map<String, ISidebarItemAdapterFactory>> adapterFactoryMapProvider,
      Provider<Map<String, ISidebarHeaderAdapterFactory>> headerAdapterFactoryMapProvider) {
    this.module = module;
    this.sidebarConfigProvider = sidebarConfigProvider;
    this.resourceMapperProvider = resourceMapperProvider;
    this.runnerFactoryMapProvider = runnerFactoryMapProvider;
    this.adapterFactoryMapProvider = adapterFactoryMapProvider;
    this.headerAdapterFactoryMapProvider = headerAdapterFactoryMapProvider;
  }

  @Override
  public SidebarContext get() {
    return provideInstance(module, sidebarConfigProvider, resourceMapperProvider,
        runnerFactoryMapProvider, adapterFactoryMapProvider, headerAdapterFactoryMapProvider);
  }

  public static SidebarContext provideInstance(ConfigurationModule module,
      Provider<SidebarConfig> sidebarConfigProvider, Provider<ResourceMapper> resourceMapperProvider,
      Provider<Map<String, ISidebarRunnerFactory>> runnerFactoryMapProvider,
      Provider<Map<String, ISidebarItemAdapterFactory>> adapterFactoryMapProvider,
      Provider<Map<String, ISidebarHeaderAdapterFactory>> headerAdapterFactoryMapProvider) {
    // The five providers are resolved left to right: config, mapper, runner map, adapter map,
    // header map. Because the config comes first, a parse failure in the sidebar asset stops the
    // call before any map is built.
    return proxyProvideSidebarContext(module, sidebarConfigProvider.get(),
        resourceMapperProvider.get(), runnerFactoryMapProvider.get(), adapterFactoryMapProvider.get(), headerAdapterFactoryMapProvider.get());
  }

  public static ConfigurationModule_ProvideSidebarContextFactory create(ConfigurationModule module,
      Provider<SidebarConfig> sidebarConfigProvider, Provider<ResourceMapper> resourceMapperProvider,
      Provider<Map<String, ISidebarRunnerFactory>> runnerFactoryMapProvider,
      Provider<Map<String, ISidebarItemAdapterFactory>> adapterFactoryMapProvider,
      Provider<Map<String, ISidebarHeaderAdapterFactory>> headerAdapterFactoryMapProvider) {
    return new ConfigurationModule_ProvideSidebarContextFactory(module, sidebarConfigProvider, resourceMapperProvider, runnerFactoryMapProvider, adapterFactoryMapProvider, headerAdapterFactoryMapProvider);
  }

  public static SidebarContext proxyProvideSidebarContext(ConfigurationModule instance,
      SidebarConfig sidebarConfig, ResourceMapper resourceMapper,
      Map<String, ISidebarRunnerFactory> runnersMap,
      Map<String, ISidebarItemAdapterFactory> adaptersMap,
      Map<String, ISidebarHeaderAdapterFactory> headerAdaptersMap) {
    // The module method returns the context it just created, so this null check passes unless that
    // method is changed to return null.
    return Preconditions.checkNotNull(instance.provideSidebarContext(sidebarConfig, resourceMapper, runnersMap, adaptersMap, headerAdaptersMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}
