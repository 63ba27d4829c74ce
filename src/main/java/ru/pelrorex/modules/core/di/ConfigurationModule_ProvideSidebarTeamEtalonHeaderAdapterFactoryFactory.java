/*
 * Adapts ConfigurationModule.provideSidebarTeamEtalonHeaderAdapterFactory to a
 * Factory<ISidebarHeaderAdapterFactory>, the value behind the "team_etalon" key of the header
 * adapter map. It holds providers for the Context and TeamEtalonConfig and resolves them on every
 * get().
 */
package ru.pelrorex.modules.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.sidebar.factories.ISidebarHeaderAdapterFactory;

public final class ConfigurationModule_ProvideSidebarTeamEtalonHeaderAdapterFactoryFactory
    implements Factory<ISidebarHeaderAdapterFactory> {
  private final ConfigurationModule module;

  private final Provider<Context> ctxProvider;

  /**
   * TeamEtalonConfig comes from a binding not declared in ConfigurationModule; this class only
   * asks its provider for it.
   */
  private final Provider<TeamEtalonConfig> teamEtalonConfigProvider;

  public ConfigurationModule_ProvideSidebarTeamEtalonHeaderAdapterFactoryFactory(
      ConfigurationModule module, Provider<Context> ctxProvider,
      Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
    this.teamEtalonConfigProvider = teamEtalonConfigProvider;
  }

  @Override
  public ISidebarHeaderAdapterFactory get() {
    return provideInstance(module, ctxProvider, teamEtalonConfigProvider);
  }

  public static ISidebarHeaderAdapterFactory provideInstance(ConfigurationModule module,
      Provider<Context> ctxProvider, Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
    // The Context is resolved before the team config, matching the module's parameters, and each
    // call builds a new SidebarTeamEtalonHeaderAdapterFactory.
    return proxyProvideSidebarTeamEtalonHeaderAdapterFactory(module, ctxProvider.get(),
        teamEtalonConfigProvider.get());
  }

  public static ConfigurationModule_ProvideSidebarTeamEtalonHeaderAdapterFactoryFactory create(
      ConfigurationModule module, Provider<Context> ctxProvider,
      Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
    return new ConfigurationModule_ProvideSidebarTeamEtalonHeaderAdapterFactoryFactory(module, ctxProvider, teamEtalonConfigProvider);
  }

  public static ISidebarHeaderAdapterFactory proxyProvideSidebarTeamEtalonHeaderAdapterFactory(
      ConfigurationModule instance, Context ctx, TeamEtalonConfig teamEtalonConfig) {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSidebarTeamEtalonHeaderAdapterFactory(ctx, teamEtalonConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
