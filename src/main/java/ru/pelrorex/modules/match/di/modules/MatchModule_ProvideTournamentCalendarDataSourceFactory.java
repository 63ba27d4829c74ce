/*
 * Creates the tournament calendar IDataSource from a TournamentApi, a
 * TournamentCalendarItemsBuilder and a TournamentMatchesCacheManager through
 * MatchModule.provideTournamentCalendarDataSource. get() resolves the three providers in that
 * order and passes the values to the static proxy. The proxy calls the module and turns a null
 * return into a NullPointerException. Only the module and providers are stored, so each get()
 * repeats the resolution.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.match.api.services.TournamentApi;
import ru.pelrorex.modules.match.cache.tournament.TournamentMatchesCacheManager;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.builders.TournamentCalendarItemsBuilder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTournamentCalendarDataSourceFactory implements Factory<IDataSource> {
  private final MatchModule instance;

  private final Provider<TournamentApi> tournamentApiProvider;

  // The item builder and the matches cache come from different packages than the API, and all
  // three must be bound in the same graph.
  private final Provider<TournamentCalendarItemsBuilder> tournamentCalendarItemsBuilderProvider;

  private final Provider<TournamentMatchesCacheManager> tournamentMatchesCacheManagerProvider;

  public MatchModule_ProvideTournamentCalendarDataSourceFactory(MatchModule instance,
      Provider<TournamentApi> tournamentApiProvider,
      Provider<TournamentCalendarItemsBuilder> tournamentCalendarItemsBuilderProvider,
      Provider<TournamentMatchesCacheManager> tournamentMatchesCacheManagerProvider) {
    this.instance = instance;
    this.tournamentApiProvider = tournamentApiProvider;
    this.tournamentCalendarItemsBuilderProvider = tournamentCalendarItemsBuilderProvider;
    this.tournamentMatchesCacheManagerProvider = tournamentMatchesCacheManagerProvider;
  }

  @Override
  public IDataSource get() {
    // The providers are resolved left to right. If one throws, the module method is not reached.
    return proxyProvideTournamentCalendarDataSource(instance, tournamentApiProvider.get(), tournamentCalendarItemsBuilderProvider.get(), tournamentMatchesCacheManagerProvider.get());
  }

  public static IDataSource proxyProvideTournamentCalendarDataSource(MatchModule instance,
      TournamentApi tournamentApi, TournamentCalendarItemsBuilder tournamentCalendarItemsBuilder,
      TournamentMatchesCacheManager tournamentMatchesCacheManager) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never yields null.
    return Preconditions.checkNotNull(instance.provideTournamentCalendarDataSource(tournamentApi, tournamentCalendarItemsBuilder, tournamentMatchesCacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
