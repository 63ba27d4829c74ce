/*
 * Dagger factory for the tour_teams_source binding. get forwards the module and three providers to
 * provideInstance. That method resolves the API, the teams builder and the cache manager in that
 * order, then hands them to the module method through proxyProvideTourTournamentSource. The static
 * methods allow the same construction with or without an instance, and the result is checked for
 * null.
 */
package ru.pelrorex.modules.tour.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.tour.api.TourApiTournament;
import ru.pelrorex.modules.tour.managers.TournamentTeamsCacheManager;
import ru.pelrorex.modules.tour.ui.util.TourTeamsBuilder;

public final class TourModule_ProvideTourTournamentSourceFactory implements Factory<IDataSource> {
  private final TourModule module;

  /**
   * The providers themselves are stored, not their values, so each get resolves its dependencies
   * again as their own bindings allow.
   */
  private final Provider<TourApiTournament> apiProvider;

  private final Provider<TourTeamsBuilder> teamsBuilderProvider;

  private final Provider<TournamentTeamsCacheManager> cacheManagerProvider;

  public TourModule_ProvideTourTournamentSourceFactory(TourModule module, Provider<TourApiTournament> apiProvider, Provider<TourTeamsBuilder> teamsBuilderProvider, Provider<TournamentTeamsCacheManager> cacheManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.teamsBuilderProvider = teamsBuilderProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public IDataSource get() {
    return provideInstance(module, apiProvider, teamsBuilderProvider, cacheManagerProvider);
  }

  public static IDataSource provideInstance(TourModule module, Provider<TourApiTournament> apiProvider, Provider<TourTeamsBuilder> teamsBuilderProvider, Provider<TournamentTeamsCacheManager> cacheManagerProvider) {
    // Every call goes through all three providers and gets a new repository from the module; this
    // class caches nothing.
    return proxyProvideTourTournamentSource(module, apiProvider.get(), teamsBuilderProvider.get(), cacheManagerProvider.get());
  }

  public static TourModule_ProvideTourTournamentSourceFactory create(TourModule module, Provider<TourApiTournament> apiProvider, Provider<TourTeamsBuilder> teamsBuilderProvider, Provider<TournamentTeamsCacheManager> cacheManagerProvider) {
    return new TourModule_ProvideTourTournamentSourceFactory(module, apiProvider, teamsBuilderProvider, cacheManagerProvider);
  }

  public static IDataSource proxyProvideTourTournamentSource(TourModule instance,
      TourApiTournament api, TourTeamsBuilder teamsBuilder,
      TournamentTeamsCacheManager cacheManager) {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTourTournamentSource(api, teamsBuilder, cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
