/*
 * Adapts MatchModule.provideMatchLineUpDataSource to Factory<IDataSource>. get resolves MatchApi,
 * the line-up table builder and the unused-substitutes builder, then the module builds a
 * MatchLineUpSource from them. The hockey line-up has its own factory and source type.
 */
package ru.pelrorex.modules.match.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.MatchApi;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpTableBuilder;
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpUnusedSubsBuilder;

public final class MatchModule_ProvideMatchLineUpDataSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;
  private final Provider<MatchApi> matchApiProvider;
  private final Provider<MatchLineUpTableBuilder> tableBuilderProvider;
  private final Provider<MatchLineUpUnusedSubsBuilder> unusedSubsBuilderProvider;

  public MatchModule_ProvideMatchLineUpDataSourceFactory(MatchModule instance, Provider<MatchApi> matchApiProvider, Provider<MatchLineUpTableBuilder> tableBuilderProvider, Provider<MatchLineUpUnusedSubsBuilder> unusedSubsBuilderProvider) {
    this.instance = instance;
    this.matchApiProvider = matchApiProvider;
    this.tableBuilderProvider = tableBuilderProvider;
    this.unusedSubsBuilderProvider = unusedSubsBuilderProvider;
  }

  @Override
  public IDataSource get() {
    // Providers are called in argument order, API first, and each get yields a separate source
    // object.
    return proxyProvideMatchLineUpDataSource(instance, matchApiProvider.get(), tableBuilderProvider.get(), unusedSubsBuilderProvider.get());
  }

  public static IDataSource proxyProvideMatchLineUpDataSource(MatchModule instance,
      MatchApi matchApi, MatchLineUpTableBuilder tableBuilder,
      MatchLineUpUnusedSubsBuilder unusedSubsBuilder) {
    // A module method that returned null fails here with a NullPointerException instead of passing
    // null on.
    return Preconditions.checkNotNull(instance.provideMatchLineUpDataSource(matchApi, tableBuilder, unusedSubsBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
