package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.MatchApi;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpHockeyBuilder;

/**
 * Static helper that builds the hockey line-up repository through the module and rejects a null
 * result.
 */
public final class MatchModule_ProvideMatchLineUpHockeyRepositoryFactory implements Factory<IDataSource> {
  public static IDataSource proxyProvideMatchLineUpHockeyRepository(MatchModule instance,
      MatchApi matchApi, MatchLineUpHockeyBuilder matchLineUpHockeyBuilder) {
    return Preconditions.checkNotNull(instance.provideMatchLineUpHockeyRepository(matchApi, matchLineUpHockeyBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
