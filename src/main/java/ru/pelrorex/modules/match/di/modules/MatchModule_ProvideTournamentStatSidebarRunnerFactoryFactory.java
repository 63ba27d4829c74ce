/*
 * Supplies an ISidebarRunnerFactory for tournament statistics to Dagger by reading a
 * TournamentEtalonConfig from its provider and passing it to
 * MatchModule.provideTournamentStatSidebarRunnerFactory. get() routes through provideInstance,
 * which resolves the config, and then through the proxy method, which makes the module call and
 * checks the result for null.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class MatchModule_ProvideTournamentStatSidebarRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final MatchModule module;

  private final Provider<TournamentEtalonConfig> configProvider;

  public MatchModule_ProvideTournamentStatSidebarRunnerFactoryFactory(MatchModule module,
      Provider<TournamentEtalonConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  /**
   * Nothing is cached here, so each call reads the config provider again and asks the module for a
   * new result.
   */
  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, configProvider);
  }

  public static ISidebarRunnerFactory provideInstance(MatchModule module,
      Provider<TournamentEtalonConfig> configProvider) {
    return proxyProvideTournamentStatSidebarRunnerFactory(module, configProvider.get());
  }

  public static MatchModule_ProvideTournamentStatSidebarRunnerFactoryFactory create(
      MatchModule module, Provider<TournamentEtalonConfig> configProvider) {
    return new MatchModule_ProvideTournamentStatSidebarRunnerFactoryFactory(module, configProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying this message if the module
   * returns null.
   */
  public static ISidebarRunnerFactory proxyProvideTournamentStatSidebarRunnerFactory(
      MatchModule instance, TournamentEtalonConfig config) {
    return Preconditions.checkNotNull(
        instance.provideTournamentStatSidebarRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
