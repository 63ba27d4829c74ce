/*
 * Creates the tournament IDataSource from a TournamentApi, a TournamentInfoCacheManager, a
 * MatchBuilder and a MatchOnlineSource through MatchModule.provideTournamentDataSource. get()
 * resolves the four providers in that order and forwards the values to the static proxy. The proxy
 * calls the module and converts a null return into a NullPointerException. The factory holds only
 * the module and the providers, so repeated get() calls repeat the resolution.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.TournamentInfoCacheManager;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchBuilder;
import ru.pelrorex.modules.match.sources.matchonline.MatchOnlineSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTournamentDataSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;

  private final Provider<TournamentApi> tournamentApiProvider;

  private final Provider<TournamentInfoCacheManager> tournamentInfoCacheManagerProvider;

  // MatchBuilder is taken from the legacy UI builders package, while the online source comes from
  // the match sources package. Both must be bound for this factory to resolve.
  private final Provider<MatchBuilder> matchBuilderProvider;

  private final Provider<MatchOnlineSource> matchOnlineSourceProvider;

  public MatchModule_ProvideTournamentDataSourceFactory(MatchModule instance,
      Provider<TournamentApi> tournamentApiProvider,
      Provider<TournamentInfoCacheManager> tournamentInfoCacheManagerProvider,
      Provider<MatchBuilder> matchBuilderProvider,
      Provider<MatchOnlineSource> matchOnlineSourceProvider) {
    this.instance = instance;
    this.tournamentApiProvider = tournamentApiProvider;
    this.tournamentInfoCacheManagerProvider = tournamentInfoCacheManagerProvider;
    this.matchBuilderProvider = matchBuilderProvider;
    this.matchOnlineSourceProvider = matchOnlineSourceProvider;
  }

  @Override
  public IDataSource get() {
    // All four dependencies are resolved on each call, in parameter order. A throwing provider
    // stops the call before the module runs.
    return proxyProvideTournamentDataSource(instance, tournamentApiProvider.get(), tournamentInfoCacheManagerProvider.get(), matchBuilderProvider.get(), matchOnlineSourceProvider.get());
  }

  public static IDataSource proxyProvideTournamentDataSource(MatchModule instance,
      TournamentApi tournamentApi, TournamentInfoCacheManager tournamentInfoCacheManager,
      MatchBuilder matchBuilder, MatchOnlineSource matchOnlineSource) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTournamentDataSource(tournamentApi, tournamentInfoCacheManager, matchBuilder, matchOnlineSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
