/*
 * Adapts MatchModule.provideMatchLineUpHockeyRepository to Factory<IDataSource>. get resolves
 * MatchApi and the hockey line-up builder and returns the module's new
 * MatchLineUpHockeyRepository, the entry kept under "match_line_up_hockey_source_key".
 */
package ru.pelrorex.modules.match.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.MatchApi;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpHockeyBuilder;

public final class MatchModule_ProvideMatchLineUpHockeyRepositoryFactory implements Factory<IDataSource> {
  private final MatchModule instance;
  private final Provider<MatchApi> matchApiProvider;
  private final Provider<MatchLineUpHockeyBuilder> matchLineUpHockeyBuilderProvider;

  public MatchModule_ProvideMatchLineUpHockeyRepositoryFactory(MatchModule instance, Provider<MatchApi> matchApiProvider, Provider<MatchLineUpHockeyBuilder> matchLineUpHockeyBuilderProvider) {
    this.instance = instance;
    this.matchApiProvider = matchApiProvider;
    this.matchLineUpHockeyBuilderProvider = matchLineUpHockeyBuilderProvider;
  }

  @Override
  public IDataSource get() {
    // MatchApi is resolved before the builder, and a new repository is built on every call.
    return proxyProvideMatchLineUpHockeyRepository(instance, matchApiProvider.get(), matchLineUpHockeyBuilderProvider.get());
  }

  public static IDataSource proxyProvideMatchLineUpHockeyRepository(MatchModule instance,
      MatchApi matchApi, MatchLineUpHockeyBuilder matchLineUpHockeyBuilder) {
    // Throws NullPointerException with the fixed message if the module method yields null.
    return Preconditions.checkNotNull(instance.provideMatchLineUpHockeyRepository(matchApi, matchLineUpHockeyBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
