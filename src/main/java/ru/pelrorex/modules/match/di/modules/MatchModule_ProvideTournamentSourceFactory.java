/*
 * Builds the tournament IDataSource that combines a TournamentApi, three tournament cache managers
 * (seasons, table, stats) and a TableItemsBuilder, through MatchModule.provideTournamentSource.
 * get() resolves the five providers in that order and hands the values to the static proxy. The
 * proxy calls the module and throws a NullPointerException on a null result. No value is cached by
 * the factory, so each get() repeats the whole resolution and the module decides whether a new
 * source is made.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.TournamentSeasonsCacheManager;
import ru.pelrorex.modules.match.cache.TournamentStatCacheManager;
import ru.pelrorex.modules.match.cache.TournamentTableCacheManager;
import ru.pelrorex.modules.match.ui.items.teamtable.builders.TableItemsBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTournamentSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;

  private final Provider<TournamentApi> tournamentApiProvider;

  // The three cache managers are distinct types, so the compiler checks that each lands in its own
  // parameter slot.
  private final Provider<TournamentSeasonsCacheManager> tournamentSeasonsCacheManagerProvider;

  private final Provider<TournamentTableCacheManager> tournamentTableCacheManagerProvider;

  private final Provider<TournamentStatCacheManager> tournamentStatCacheManagerProvider;

  // TableItemsBuilder is the same type that provideMatchTournamentDataSource receives, so both
  // sources depend on one binding.
  private final Provider<TableItemsBuilder> tableItemsBuilderProvider;

  public MatchModule_ProvideTournamentSourceFactory(MatchModule instance,
      Provider<TournamentApi> tournamentApiProvider,
      Provider<TournamentSeasonsCacheManager> tournamentSeasonsCacheManagerProvider,
      Provider<TournamentTableCacheManager> tournamentTableCacheManagerProvider,
      Provider<TournamentStatCacheManager> tournamentStatCacheManagerProvider,
      Provider<TableItemsBuilder> tableItemsBuilderProvider) {
    this.instance = instance;
    this.tournamentApiProvider = tournamentApiProvider;
    this.tournamentSeasonsCacheManagerProvider = tournamentSeasonsCacheManagerProvider;
    this.tournamentTableCacheManagerProvider = tournamentTableCacheManagerProvider;
    this.tournamentStatCacheManagerProvider = tournamentStatCacheManagerProvider;
    this.tableItemsBuilderProvider = tableItemsBuilderProvider;
  }

  @Override
  public IDataSource get() {
    // Resolution runs left to right in parameter order. A provider that throws aborts the call
    // before the module method is invoked.
    return proxyProvideTournamentSource(instance, tournamentApiProvider.get(), tournamentSeasonsCacheManagerProvider.get(), tournamentTableCacheManagerProvider.get(), tournamentStatCacheManagerProvider.get(), tableItemsBuilderProvider.get());
  }

  public static IDataSource proxyProvideTournamentSource(MatchModule instance,
      TournamentApi tournamentApi, TournamentSeasonsCacheManager tournamentSeasonsCacheManager,
      TournamentTableCacheManager tournamentTableCacheManager,
      TournamentStatCacheManager tournamentStatCacheManager, TableItemsBuilder tableItemsBuilder) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // callers of get() do not receive null.
    return Preconditions.checkNotNull(instance.provideTournamentSource(tournamentApi, tournamentSeasonsCacheManager, tournamentTableCacheManager, tournamentStatCacheManager, tableItemsBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
