/*
 * Supplies an ISidebarRunnerFactory by calling MatchModule.provideTeamActivityRunnerFactory with a
 * Context, a TournamentEtalonConfig and a FavoritesManager. get() hands the stored providers to
 * provideInstance, which resolves them in that order and calls the proxy. The proxy rejects a null
 * result. Because providers rather than values travel through provideInstance, lookup happens only
 * when it runs.
 */
package ru.pelrorex.modules.match.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTeamActivityRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final MatchModule module;

  private final Provider<Context> contextProvider;

  // The config type here is TournamentEtalonConfig, not the TeamEtalonConfig taken by the line-up,
  // stats, table and transfers runner factories. A binding change has to keep this difference.
  private final Provider<TournamentEtalonConfig> configProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  public MatchModule_ProvideTeamActivityRunnerFactoryFactory(MatchModule module,
      Provider<Context> contextProvider, Provider<TournamentEtalonConfig> configProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, contextProvider, configProvider, favoritesManagerProvider);
  }

  public static ISidebarRunnerFactory provideInstance(MatchModule module,
      Provider<Context> contextProvider, Provider<TournamentEtalonConfig> configProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    // Context, config and favorites manager are each resolved once per call, in this order. A
    // provider that throws stops the call before the module runs.
    return proxyProvideTeamActivityRunnerFactory(module, contextProvider.get(), configProvider.get(), favoritesManagerProvider.get());
  }

  // Equivalent to the constructor, so component code can build the factory through a static
  // method.
  public static MatchModule_ProvideTeamActivityRunnerFactoryFactory create(MatchModule module,
      Provider<Context> contextProvider, Provider<TournamentEtalonConfig> configProvider,
      Provider<FavoritesManager> favoritesManagerProvider) {
    return new MatchModule_ProvideTeamActivityRunnerFactoryFactory(module, contextProvider, configProvider, favoritesManagerProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTeamActivityRunnerFactory(MatchModule instance,
      Context context, TournamentEtalonConfig config, FavoritesManager favoritesManager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideTeamActivityRunnerFactory(context, config, favoritesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
