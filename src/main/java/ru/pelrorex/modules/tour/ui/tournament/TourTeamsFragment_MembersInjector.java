package ru.pelrorex.modules.tour.ui.tournament;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.storage.model.match.Favorite;

import rx.subjects.BehaviorSubject;

/**
 * Assigns each injected field directly, which is why those fields in TourTeamsFragment are
 * package-private and not private.
 */
public final class TourTeamsFragment_MembersInjector implements MembersInjector<TourTeamsFragment> {

    /**
     * Each setter only assigns; no null check, so a missing binding leaves the field null until
     * first use.
     */
    public static void injectDataSourceProvider(TourTeamsFragment instance, DataSourceProvider dataSourceProvider) {
        instance.dataSourceProvider = dataSourceProvider;
    }

    public static void injectConfig(TourTeamsFragment instance, TournamentEtalonConfig config) {
        instance.config = config;
    }

    public static void injectFavManager(TourTeamsFragment instance, FavoritesManager favManager) {
        instance.favManager = favManager;
    }

    public static void injectTeamItemBehaviorSubject(TourTeamsFragment instance, BehaviorSubject<Favorite> teamItemBehaviorSubject) {
        instance.teamItemBehaviorSubject = teamItemBehaviorSubject;
    }
}
