/*
 * Dagger module for the tour feature. It adds two runner factories and one data source to
 * string-keyed multibinding maps, and it builds the Retrofit API interface that the data source
 * needs. A Retrofit instance must be bound somewhere in the same graph for provideTourApi to
 * resolve.
 */
package ru.pelrorex.modules.tour.di;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.config.IRunnerFactory;
import ru.pelrorex.modules.tour.api.TourApiTournament;
import ru.pelrorex.modules.tour.config.TourRunnerFactory;
import ru.pelrorex.modules.tour.config.TourTeamsRunnerFactory;
import ru.pelrorex.modules.tour.managers.TournamentTeamsCacheManager;
import ru.pelrorex.modules.tour.repository.TourTeamsRepository;
import ru.pelrorex.modules.tour.ui.util.TourTeamsBuilder;

@Module
public class TourModule {

    /**
     * Both runner factories go into the runner map that TourUtil reads at start-up, under their
     * names.
     */
    @Provides @IntoMap @StringKey("tour")
    public IRunnerFactory tourRunnerFactory() {
        return new TourRunnerFactory();
    }

    @Provides @IntoMap @StringKey("tour_teams")
    public IRunnerFactory tourTeamsRunnerFactory() {
        return new TourTeamsRunnerFactory();
    }

    /**
     * Unscoped, so each request builds a new TourTeamsRepository; Dagger resolves the three
     * arguments, and the API comes from provideTourApi below.
     */
    @Provides @IntoMap @StringKey("tour_teams_source")
    public IDataSource provideTourTournamentSource(TourApiTournament api, TourTeamsBuilder teamsBuilder,
                                                   TournamentTeamsCacheManager cacheManager) {
        return new TourTeamsRepository(api, teamsBuilder, cacheManager);
    }

    @Provides
    public TourApiTournament provideTourApi(Retrofit retrofit) {
        // Retrofit returns a proxy that implements TourApiTournament's annotated methods; with no
        // scope set, a new proxy is created each time this binding is requested.
        return retrofit.create(TourApiTournament.class);
    }
}
