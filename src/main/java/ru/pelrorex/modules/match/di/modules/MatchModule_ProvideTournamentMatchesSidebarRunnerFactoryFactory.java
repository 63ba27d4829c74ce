/*
 * Supplies the tournament matches ISidebarRunnerFactory by passing a TournamentEtalonConfig to
 * MatchModule.provideTournamentMatchesSidebarRunnerFactory. get() delegates to provideInstance,
 * which resolves the config provider and calls the proxy. The proxy throws a NullPointerException
 * if the module returns null. create() is a static shortcut for the constructor.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTournamentMatchesSidebarRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final MatchModule module;

  // Same TournamentEtalonConfig type as the team activity runner factory takes, unlike the team
  // sidebar factories that use TeamEtalonConfig.
  private final Provider<TournamentEtalonConfig> configProvider;

  public MatchModule_ProvideTournamentMatchesSidebarRunnerFactoryFactory(MatchModule module,
      Provider<TournamentEtalonConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, configProvider);
  }

  public static ISidebarRunnerFactory provideInstance(MatchModule module,
      Provider<TournamentEtalonConfig> configProvider) {
    // The config is fetched from its provider on each call, just before the module method runs.
    return proxyProvideTournamentMatchesSidebarRunnerFactory(module, configProvider.get());
  }

  public static MatchModule_ProvideTournamentMatchesSidebarRunnerFactoryFactory create(
      MatchModule module, Provider<TournamentEtalonConfig> configProvider) {
    return new MatchModule_ProvideTournamentMatchesSidebarRunnerFactoryFactory(module, configProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTournamentMatchesSidebarRunnerFactory(
      MatchModule instance, TournamentEtalonConfig config) {
    // checkNotNull turns a null result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideTournamentMatchesSidebarRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
