package ru.pelrorex.modules.match.ui.fragments.team;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.storage.model.match.Favorite;

import rx.subjects.BehaviorSubject;

public final class TeamTabFragment_MembersInjector implements MembersInjector<TeamTabFragment> {

    public static void injectTournamentConfig(TeamTabFragment teamTabFragment, TournamentEtalonConfig config) {
        teamTabFragment.tournamentConfig = config;
    }

    public static void injectFavoritesManager(TeamTabFragment teamTabFragment, FavoritesManager favoritesManager) {
        teamTabFragment.favoritesManager = favoritesManager;
    }

    public static void injectDataSourceProvider(TeamTabFragment teamTabFragment, DataSourceProvider dataSourceProvider) {
        teamTabFragment.dataSourceProvider = dataSourceProvider;
    }

    public static void injectChangeTeamSubject(TeamTabFragment teamTabFragment, BehaviorSubject<Favorite> behaviorSubject) {
        teamTabFragment.changeTeamSubject = behaviorSubject;
    }
}
