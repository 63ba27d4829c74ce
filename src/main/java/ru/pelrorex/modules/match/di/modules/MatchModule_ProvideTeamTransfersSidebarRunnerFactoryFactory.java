/*
 * Supplies the team transfers ISidebarRunnerFactory by passing a TeamEtalonConfig to
 * MatchModule.provideTeamTransfersSidebarRunnerFactory. get() hands the module and config provider
 * to provideInstance, which resolves the config and calls the proxy. The proxy throws a
 * NullPointerException if the module returns null. create() offers a static way to construct the
 * factory.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTeamTransfersSidebarRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final MatchModule module;

  // Same TeamEtalonConfig type as the line-up, stats and table sidebar factories use.
  private final Provider<TeamEtalonConfig> configProvider;

  public MatchModule_ProvideTeamTransfersSidebarRunnerFactoryFactory(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, configProvider);
  }

  public static ISidebarRunnerFactory provideInstance(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    // The config provider is queried once per call, immediately before the module method runs.
    return proxyProvideTeamTransfersSidebarRunnerFactory(module, configProvider.get());
  }

  public static MatchModule_ProvideTeamTransfersSidebarRunnerFactoryFactory create(
      MatchModule module, Provider<TeamEtalonConfig> configProvider) {
    return new MatchModule_ProvideTeamTransfersSidebarRunnerFactoryFactory(module, configProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTeamTransfersSidebarRunnerFactory(
      MatchModule instance, TeamEtalonConfig config) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.provideTeamTransfersSidebarRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
