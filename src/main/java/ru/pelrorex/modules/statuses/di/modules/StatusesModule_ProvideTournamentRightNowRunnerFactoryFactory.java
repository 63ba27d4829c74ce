/*
 * Builds the tournament right-now sidebar runner factory from a tournament config. The constructor
 * stores the module and the config provider; each get() asks that provider for a config right then
 * and passes it to the module, so every call creates a separate runner factory. The static proxy
 * is the single route to the module method and throws a NullPointerException with the shown
 * message when it returns null.
 */
package ru.pelrorex.modules.statuses.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class StatusesModule_ProvideTournamentRightNowRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final StatusesModule module;

  private final Provider<TournamentEtalonConfig> configProvider;

  public StatusesModule_ProvideTournamentRightNowRunnerFactoryFactory(StatusesModule module,
      Provider<TournamentEtalonConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, configProvider);
  }

  public static ISidebarRunnerFactory provideInstance(StatusesModule module,
      Provider<TournamentEtalonConfig> configProvider) {
    return proxyProvideTournamentRightNowRunnerFactory(module, configProvider.get());
  }

  /**
   * Equivalent to the constructor: the provider is stored, not called, so no config is resolved
   * until get().
   */
  public static StatusesModule_ProvideTournamentRightNowRunnerFactoryFactory create(
      StatusesModule module, Provider<TournamentEtalonConfig> configProvider) {
    return new StatusesModule_ProvideTournamentRightNowRunnerFactoryFactory(module, configProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTournamentRightNowRunnerFactory(
      StatusesModule instance, TournamentEtalonConfig config) {
    return Preconditions.checkNotNull(instance.provideTournamentRightNowRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
