package ru.pelrorex.modules.match.di.modules;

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
 * Static helper for the match online source. All six dependencies are passed by the caller in the
 * module method's parameter order.
 */
public final class MatchModule_ProvideMatchOnlineSourceFactory implements Factory<IDataSource> {
  public static IDataSource proxyProvideMatchOnlineSource(MatchModule instance, MatchApi api,
      MatchOnlineBuilder matchOnlineBuilder, MatchOnlineStateBuilder matchOnlineStateBuilder,
      MatchTeamStatisticsBuilder matchTeamStatisticsBuilder,
      MatchBettingBuilder matchBettingBuilder, ILocaleHolder localeHolder) {
    // The check guards the non-nullable IDataSource binding, so a null from the module method
    // fails immediately with this message.
    return Preconditions.checkNotNull(instance.provideMatchOnlineSource(api, matchOnlineBuilder, matchOnlineStateBuilder, matchTeamStatisticsBuilder, matchBettingBuilder, localeHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
