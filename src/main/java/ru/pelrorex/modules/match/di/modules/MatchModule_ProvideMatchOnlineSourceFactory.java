/*
 * Adapts MatchModule.provideMatchOnlineSource to Factory<IDataSource>. On each get it resolves six
 * dependencies: the match API, four builders and the locale holder. It passes them to the module,
 * which builds a new MatchOnlineSource. The result is the map entry under
 * "match_online_source_key", typed only as IDataSource, and a null result from the module ends in
 * a NullPointerException.
 */
package ru.pelrorex.modules.match.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.match.api.services.MatchApi;
import ru.pelrorex.modules.match.entities.builders.MatchBettingBuilder;
import ru.pelrorex.modules.match.entities.builders.MatchTeamStatisticsBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.MatchOnlineStateBuilder;

/**
 * This factory's product does not satisfy a request for MatchOnlineSource by its own class, such
 * as provideTournamentDataSource's parameter, because that request is a different key.
 */
public final class MatchModule_ProvideMatchOnlineSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;
  private final Provider<MatchApi> apiProvider;
  private final Provider<MatchOnlineBuilder> matchOnlineBuilderProvider;
  private final Provider<MatchOnlineStateBuilder> matchOnlineStateBuilderProvider;
  private final Provider<MatchTeamStatisticsBuilder> matchTeamStatisticsBuilderProvider;
  private final Provider<MatchBettingBuilder> matchBettingBuilderProvider;
  /**
   * Providers are kept rather than resolved values, so each dependency is fetched anew on every
   * get.
   */
  private final Provider<ILocaleHolder> localeHolderProvider;

  public MatchModule_ProvideMatchOnlineSourceFactory(MatchModule instance, Provider<MatchApi> apiProvider, Provider<MatchOnlineBuilder> matchOnlineBuilderProvider, Provider<MatchOnlineStateBuilder> matchOnlineStateBuilderProvider, Provider<MatchTeamStatisticsBuilder> matchTeamStatisticsBuilderProvider, Provider<MatchBettingBuilder> matchBettingBuilderProvider, Provider<ILocaleHolder> localeHolderProvider) {
    this.instance = instance;
    this.apiProvider = apiProvider;
    this.matchOnlineBuilderProvider = matchOnlineBuilderProvider;
    this.matchOnlineStateBuilderProvider = matchOnlineStateBuilderProvider;
    this.matchTeamStatisticsBuilderProvider = matchTeamStatisticsBuilderProvider;
    this.matchBettingBuilderProvider = matchBettingBuilderProvider;
    this.localeHolderProvider = localeHolderProvider;
  }

  @Override
  public IDataSource get() {
    // Arguments are evaluated left to right, so the API provider runs first and the locale holder
    // last. An exception from any one of them stops the rest, and no source is built.
    return proxyProvideMatchOnlineSource(instance, apiProvider.get(), matchOnlineBuilderProvider.get(), matchOnlineStateBuilderProvider.get(), matchTeamStatisticsBuilderProvider.get(), matchBettingBuilderProvider.get(), localeHolderProvider.get());
  }

  public static IDataSource proxyProvideMatchOnlineSource(MatchModule instance, MatchApi api,
      MatchOnlineBuilder matchOnlineBuilder, MatchOnlineStateBuilder matchOnlineStateBuilder,
      MatchTeamStatisticsBuilder matchTeamStatisticsBuilder,
      MatchBettingBuilder matchBettingBuilder, ILocaleHolder localeHolder) {
    // Static form for callers that already hold the six values; checkNotNull still guarantees a
    // non-null result.
    return Preconditions.checkNotNull(instance.provideMatchOnlineSource(api, matchOnlineBuilder, matchOnlineStateBuilder, matchTeamStatisticsBuilder, matchBettingBuilder, localeHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
