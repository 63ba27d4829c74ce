/*
 * Creates the player IDataSource from a PlayerInfoCacheManager and a PlayerApi through
 * MatchModule.providePlayerDataSource. get() resolves both providers and forwards the values to
 * the static proxy. The proxy can also be called directly when both dependencies are already at
 * hand.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.PlayerApi;
import ru.pelrorex.modules.match.cache.PlayerInfoCacheManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvidePlayerDataSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;

  private final Provider<PlayerInfoCacheManager> playerInfoCacheManagerProvider;

  private final Provider<PlayerApi> playerApiProvider;

  public MatchModule_ProvidePlayerDataSourceFactory(MatchModule instance,
      Provider<PlayerInfoCacheManager> playerInfoCacheManagerProvider,
      Provider<PlayerApi> playerApiProvider) {
    this.instance = instance;
    this.playerInfoCacheManagerProvider = playerInfoCacheManagerProvider;
    this.playerApiProvider = playerApiProvider;
  }

  @Override
  public IDataSource get() {
    // The cache manager is resolved before the API, matching the parameter order of the module
    // method. The result is not kept by this factory.
    return proxyProvidePlayerDataSource(instance, playerInfoCacheManagerProvider.get(), playerApiProvider.get());
  }

  public static IDataSource proxyProvidePlayerDataSource(MatchModule instance,
      PlayerInfoCacheManager playerInfoCacheManager, PlayerApi playerApi) {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.providePlayerDataSource(playerInfoCacheManager, playerApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
