/*
 * Declares one inject overload for each screen of the match area. Each overload takes an activity
 * or fragment that already exists, so that an implementing component can fill its injected members
 * in place. Nothing is returned, and the caller keeps the instance it passed. Java chooses the
 * overload by the argument's static type. A new screen therefore needs its own entry here;
 * otherwise a call falls back to the overload of its nearest listed supertype, or does not
 * compile.
 */
package ru.pelrorex.modules.match.legacy.di.components;

import ru.pelrorex.modules.match.legacy.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.base.TagActivityBase;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteItemActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.favorites.AddFavoriteTournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.search.TagSearchActivity;
import ru.pelrorex.modules.match.legacy.ui.fragments.MatchCenterPageFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.base.ZeroDataFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.favorites.AddFavoriteTournamentFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.favorites.FavoritesListFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.match.LegacyBaseMatchFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.match.MatchChatFragmentLegacy;
import ru.pelrorex.modules.match.legacy.ui.fragments.match.MatchSetUpFragmentLegacy;
import ru.pelrorex.modules.match.legacy.ui.fragments.match.MatchTournamentFragmentLegacy;
import ru.pelrorex.modules.match.legacy.ui.fragments.match.MatchVideosFragmentLegacy;
import ru.pelrorex.modules.match.legacy.ui.fragments.player.PlayerCareerFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.player.PlayerFeedFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.player.PlayerStatFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.statistics.StatisticsFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.team.TeamCalendarFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.team.TeamLineUpFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.team.TeamStatFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.LegacyTournamentCalendarFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.TournamentFeedFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.TournamentStatFragment;
import ru.pelrorex.modules.match.legacy.ui.fragments.tournament.TournamentTableFragment;
import ru.pelrorex.modules.match.ui.activities.MvpActivityBase;
import ru.pelrorex.modules.match.ui.activities.PickMvpActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;

public interface LegacyMatchComponent {
    /* activities */
    void inject(PlayerActivity playerActivity);
    /**
     * Activities are listed by their concrete type, so a call with one of them reaches the
     * overload that matches it exactly.
     */
    void inject(TournamentActivity tournamentActivity);

    /**
     * This overload takes a base type. A subclass without an entry of its own resolves here at
     * compile time, and Dagger's members injection then fills only the members this base type
     * declares, leaving fields declared only in the subclass unset.
     */
    void inject(TagActivityBase tagActivityBase);
    void inject(AddFavoriteItemActivity addFavoriteItemActivity);
    void inject(AddFavoriteTournamentActivity addFavoriteTournamentActivity);
    void inject(TagSearchActivity tagSearchActivity);

    /* fragments */
    void inject(MatchCenterPageFragment matchPageFragment);
    /**
     * ZeroDataFragment is imported from a base package, and the same fallback applies: a subclass
     * of it without its own overload resolves here.
     */
    void inject(ZeroDataFragment zeroDataFragment);
    void inject(AddFavoriteTournamentFragment addFavoriteTournamentFragment);
    void inject(FavoritesListFragment favoritesListFragment);
    /**
     * The base match fragment and each of its concrete legacy variants listed below have their own
     * overloads. Passing a variant through a variable typed as the base would pick this overload
     * instead.
     */
    void inject(LegacyBaseMatchFragment baseMatchFragment);
    void inject(MatchChatFragmentLegacy matchChatFragment);
    void inject(MatchSetUpFragmentLegacy matchSetUpFragment);
    void inject(MatchTournamentFragmentLegacy matchTournamentFragment);
    void inject(MatchVideosFragmentLegacy matchVideosFragment);
    void inject(PlayerCareerFragment playerCareerFragment);
    void inject(PlayerFeedFragment playerFeedFragment);
    void inject(PlayerStatFragment playerStatFragment);

    /**
     * The statistics screen has a single entry and no base-type overload beside it.
     */
    void inject(StatisticsFragment statisticsFragment);

    void inject(TeamCalendarFragment teamCalendarFragment);
    void inject(TeamLineUpFragment teamLineUpFragment);
    void inject(TeamStatFragment teamStatFragment);

    void inject(LegacyTournamentCalendarFragment legacyTournamentCalendarFragment);
    void inject(TournamentFeedFragment tournamentFeedFragment);
    void inject(TournamentStatFragment tournamentStatFragment);
    void inject(TournamentTableFragment tournamentTableFragment);

    /* activities */
    void inject(MvpActivityBase mvpActivityBase);
    /**
     * These activity types come from the non-legacy ui package, yet they are injected through this
     * legacy interface. Moving one of them to another interface means callers must switch to that
     * interface as well.
     */
    void inject(PickMvpActivity pickMvpActivity);

    /**
     * TeamActivity also comes from the non-legacy package, alongside the team fragments listed
     * above.
     */
    void inject(TeamActivity teamActivity);

}
