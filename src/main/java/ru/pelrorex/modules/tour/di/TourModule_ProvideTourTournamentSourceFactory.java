package ru.pelrorex.modules.tour.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.tour.api.TourApiTournament;
import ru.pelrorex.modules.tour.managers.TournamentTeamsCacheManager;
import ru.pelrorex.modules.tour.ui.util.TourTeamsBuilder;

public final class TourModule_ProvideTourTournamentSourceFactory implements Factory<IDataSource> {
  /**
   * Static entry point that generated component code can call directly, skipping the factory
   * object.
   */
  public static IDataSource proxyProvideTourTournamentSource(TourModule instance,
      TourApiTournament api, TourTeamsBuilder teamsBuilder,
      TournamentTeamsCacheManager cacheManager) {
    // Every call builds a new repository because no scope is set.
    return Preconditions.checkNotNull(instance.provideTourTournamentSource(api, teamsBuilder, cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
