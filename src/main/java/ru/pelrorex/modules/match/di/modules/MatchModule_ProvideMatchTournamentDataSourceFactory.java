/*
 * Builds an IDataSource by handing a TournamentApi and a TableItemsBuilder to
 * MatchModule.provideMatchTournamentDataSource. get() takes one instance from each stored Provider
 * per call and passes both to the static proxy method. The proxy rejects a null result from the
 * module.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.ui.items.teamtable.builders.TableItemsBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideMatchTournamentDataSourceFactory implements Factory<IDataSource> {
  // Module whose provider method does the actual construction; apart from the two providers, the
  // factory keeps no other state.
  private final MatchModule instance;

  private final Provider<TournamentApi> tournamentApiProvider;

  private final Provider<TableItemsBuilder> tableItemsBuilderProvider;

  public MatchModule_ProvideMatchTournamentDataSourceFactory(MatchModule instance,
      Provider<TournamentApi> tournamentApiProvider,
      Provider<TableItemsBuilder> tableItemsBuilderProvider) {
    this.instance = instance;
    this.tournamentApiProvider = tournamentApiProvider;
    this.tableItemsBuilderProvider = tableItemsBuilderProvider;
  }

  @Override
  public IDataSource get() {
    // Both providers are resolved on each call, tournament API first. This factory caches nothing.
    return proxyProvideMatchTournamentDataSource(instance, tournamentApiProvider.get(), tableItemsBuilderProvider.get());
  }

  public static IDataSource proxyProvideMatchTournamentDataSource(MatchModule instance,
      TournamentApi tournamentApi, TableItemsBuilder tableItemsBuilder) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() does not hand out null.
    return Preconditions.checkNotNull(instance.provideMatchTournamentDataSource(tournamentApi, tableItemsBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
