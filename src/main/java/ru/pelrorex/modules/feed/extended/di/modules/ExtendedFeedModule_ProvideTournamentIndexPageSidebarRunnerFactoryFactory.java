/*
 * Supplies the sidebar runner factory registered under "tournament_index_page". get() fetches a
 * TournamentEtalonConfig from its provider and passes it with the module to
 * provideTournamentIndexPageSidebarRunnerFactory through the static proxy, where a null result
 * becomes a NullPointerException. Unlike the other two sidebar factories, it needs the tournament
 * config rather than the team one, so that type must be bound wherever this entry is reached.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class ExtendedFeedModule_ProvideTournamentIndexPageSidebarRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final ExtendedFeedModule module;

  private final Provider<TournamentEtalonConfig> etalonConfigProvider;

  public ExtendedFeedModule_ProvideTournamentIndexPageSidebarRunnerFactoryFactory(
      ExtendedFeedModule module, Provider<TournamentEtalonConfig> etalonConfigProvider) {
    this.module = module;
    this.etalonConfigProvider = etalonConfigProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, etalonConfigProvider);
  }

  public static ISidebarRunnerFactory provideInstance(ExtendedFeedModule module,
      Provider<TournamentEtalonConfig> etalonConfigProvider) {
    // The tournament config is resolved only here, at call time, so constructing the factory needs
    // no config yet.
    return proxyProvideTournamentIndexPageSidebarRunnerFactory(module, etalonConfigProvider.get());
  }

  public static ExtendedFeedModule_ProvideTournamentIndexPageSidebarRunnerFactoryFactory create(
      ExtendedFeedModule module, Provider<TournamentEtalonConfig> etalonConfigProvider) {
    return new ExtendedFeedModule_ProvideTournamentIndexPageSidebarRunnerFactoryFactory(module, etalonConfigProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTournamentIndexPageSidebarRunnerFactory(
      ExtendedFeedModule instance, TournamentEtalonConfig etalonConfig) {
    return Preconditions.checkNotNull(instance.provideTournamentIndexPageSidebarRunnerFactory(etalonConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
