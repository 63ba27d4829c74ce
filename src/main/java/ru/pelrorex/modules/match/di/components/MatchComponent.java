/*
 * Declares one inject overload for each listed activity and fragment of the match module, so a
 * single object implementing this interface can be handed any of those screens to fill in their
 * members. The screens fall into match-online, player, team and tournament groups, plus the
 * activity hosts and one legacy base activity. Java picks the overload from the argument's
 * compile-time type, so a screen must be passed typed as its own class to reach its own overload.
 */
package ru.pelrorex.modules.match.di.components;

import ru.pelrorex.modules.match.ui.activities.MatchActivity;
import ru.pelrorex.modules.match.ui.activities.PlayerActivity;
import ru.pelrorex.modules.match.ui.activities.TeamActivity;
import ru.pelrorex.modules.match.ui.activities.TournamentActivity;
import ru.pelrorex.modules.match.legacy.ui.activities.base.TagActivityBase;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchChatFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchLineUpFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchLineUpHockeyFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchOnlineFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchTeamStatisticsFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.MatchTournamentFragment;
import ru.pelrorex.modules.match.ui.fragments.matchonline.PlayerShortInfoFragment;
import ru.pelrorex.modules.match.ui.fragments.player.PlayerCareerFragment;
import ru.pelrorex.modules.match.ui.fragments.player.PlayerFeedFragment;
import ru.pelrorex.modules.match.ui.fragments.player.PlayerStatFragment;
import ru.pelrorex.modules.match.ui.fragments.player.PlayerTabFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamFeedFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamLineUpFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamMatchesFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamMatchesNestedFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamStatsFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamTabFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamTableFragment;
import ru.pelrorex.modules.match.ui.fragments.team.TeamTableHockeyFragment;
import ru.pelrorex.modules.match.ui.fragments.tournament.SidebarTournamentTableFragment;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentCalendarFragment;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentCalendarNestedFragment;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentFeedFragment;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentStatFragment;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentTabFragment;
import ru.pelrorex.modules.match.ui.fragments.tournament.TournamentTableFragment;

/**
 * Each method returns nothing and only takes the screen to be filled. A class missing from this
 * list can still be passed if its static type matches one of the listed parameter types, and then
 * that type's overload is the one used.
 */
public interface MatchComponent {
    /**
     * TagActivityBase is a base class, so any subclass passed with that static type goes through
     * this overload.
     */
    void inject(TagActivityBase activity);

    /**
     * Fragments shown inside a match: chat, the general and hockey line-ups, online state, team
     * statistics, tournament, and player short info.
     */
    void inject(MatchChatFragment fragment);

    void inject(MatchLineUpFragment fragment);

    void inject(MatchLineUpHockeyFragment fragment);

    void inject(MatchOnlineFragment fragment);

    void inject(MatchTeamStatisticsFragment fragment);

    void inject(MatchTournamentFragment fragment);

    void inject(PlayerShortInfoFragment fragment);

    /**
     * Player screen fragments: career, feed, statistics and the tab host.
     */
    void inject(PlayerCareerFragment fragment);

    void inject(PlayerFeedFragment fragment);

    void inject(PlayerStatFragment fragment);

    void inject(PlayerTabFragment fragment);

    /**
     * Team screen fragments, including a nested matches list and a hockey variant of the table.
     */
    void inject(TeamFeedFragment fragment);

    void inject(TeamLineUpFragment fragment);

    void inject(TeamMatchesFragment fragment);

    void inject(TeamMatchesNestedFragment fragment);

    void inject(TeamStatsFragment fragment);

    void inject(TeamTabFragment fragment);

    void inject(TeamTableFragment fragment);

    void inject(TeamTableHockeyFragment fragment);

    /**
     * Tournament screen fragments, plus the sidebar tournament table.
     */
    void inject(SidebarTournamentTableFragment fragment);

    void inject(TournamentCalendarFragment fragment);

    void inject(TournamentCalendarNestedFragment fragment);

    void inject(TournamentFeedFragment fragment);

    void inject(TournamentStatFragment fragment);

    void inject(TournamentTabFragment fragment);

    void inject(TournamentTableFragment fragment);

    /**
     * If a concrete activity extends TagActivityBase, passing it typed as its own class selects
     * its overload here, because Java prefers the most specific match.
     */
    void inject(MatchActivity activity);

    void inject(PlayerActivity activity);

    void inject(TeamActivity activity);

    void inject(TournamentActivity activity);
}
