/*
 * Assembles the player statistics IDataSource from two cache managers, a PlayerApi and Android
 * Resources through MatchModule.providePlayerStatsDataSource. get() resolves the four providers in
 * the order stats cache, career cache, API, resources, and passes the values to the static proxy.
 * The proxy calls the module and turns a null return into a NullPointerException. The factory
 * keeps only the module and the providers, so repeated get() calls repeat the whole resolution.
 */
package ru.pelrorex.modules.match.di.modules;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.PlayerApi;
import ru.pelrorex.modules.match.cache.PlayerCareerCacheManager;
import ru.pelrorex.modules.match.cache.PlayerStatsCacheManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvidePlayerStatsDataSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;

  // The stats and career cache managers are distinct types, so the compiler checks their positions
  // in the proxy and module calls.
  private final Provider<PlayerStatsCacheManager> playerStatsCacheManagerProvider;

  private final Provider<PlayerCareerCacheManager> playerCareerCacheManagerProvider;

  private final Provider<PlayerApi> playerApiProvider;

  private final Provider<Resources> resourcesProvider;

  public MatchModule_ProvidePlayerStatsDataSourceFactory(MatchModule instance,
      Provider<PlayerStatsCacheManager> playerStatsCacheManagerProvider,
      Provider<PlayerCareerCacheManager> playerCareerCacheManagerProvider,
      Provider<PlayerApi> playerApiProvider, Provider<Resources> resourcesProvider) {
    this.instance = instance;
    this.playerStatsCacheManagerProvider = playerStatsCacheManagerProvider;
    this.playerCareerCacheManagerProvider = playerCareerCacheManagerProvider;
    this.playerApiProvider = playerApiProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public IDataSource get() {
    // Each call resolves all four providers afresh. Whether the same instances come back is
    // decided by the providers, not by this factory.
    return proxyProvidePlayerStatsDataSource(instance, playerStatsCacheManagerProvider.get(), playerCareerCacheManagerProvider.get(), playerApiProvider.get(), resourcesProvider.get());
  }

  public static IDataSource proxyProvidePlayerStatsDataSource(MatchModule instance,
      PlayerStatsCacheManager playerStatsCacheManager, PlayerCareerCacheManager playerCareerCacheManager,
      PlayerApi playerApi, Resources res) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePlayerStatsDataSource(playerStatsCacheManager, playerCareerCacheManager, playerApi, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}
