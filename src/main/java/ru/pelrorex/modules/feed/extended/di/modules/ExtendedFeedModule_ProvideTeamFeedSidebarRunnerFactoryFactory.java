/*
 * Supplies the sidebar runner factory registered under "team_feed". get() pulls a TeamEtalonConfig
 * from its provider and passes it with the module to provideTeamFeedSidebarRunnerFactory through
 * the static proxy, which raises a NullPointerException if the module returns null. No result is
 * kept, so each get() builds a new TeamFeedSidebarRunnerFactory.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class ExtendedFeedModule_ProvideTeamFeedSidebarRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final ExtendedFeedModule module;

  private final Provider<TeamEtalonConfig> etalonConfigProvider;

  public ExtendedFeedModule_ProvideTeamFeedSidebarRunnerFactoryFactory(ExtendedFeedModule module,
      Provider<TeamEtalonConfig> etalonConfigProvider) {
    this.module = module;
    this.etalonConfigProvider = etalonConfigProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, etalonConfigProvider);
  }

  public static ISidebarRunnerFactory provideInstance(ExtendedFeedModule module,
      Provider<TeamEtalonConfig> etalonConfigProvider) {
    // The config provider is asked once per get(); whether repeated calls see the same config
    // depends on how that provider is scoped.
    return proxyProvideTeamFeedSidebarRunnerFactory(module, etalonConfigProvider.get());
  }

  public static ExtendedFeedModule_ProvideTeamFeedSidebarRunnerFactoryFactory create(
      ExtendedFeedModule module, Provider<TeamEtalonConfig> etalonConfigProvider) {
    return new ExtendedFeedModule_ProvideTeamFeedSidebarRunnerFactoryFactory(module, etalonConfigProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTeamFeedSidebarRunnerFactory(
      ExtendedFeedModule instance, TeamEtalonConfig etalonConfig) {
    return Preconditions.checkNotNull(instance.provideTeamFeedSidebarRunnerFactory(etalonConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
