/*
 * Static helpers over several match models. They decide whether penalties settled a match, which
 * side won, and whether an unfinished match is overdue. They also turn match items of different
 * kinds into Favorite records. The winner overloads end in a private score comparison that yields
 * HOME, GUEST or NONE. The Favorite overloads bring times to one form and end in a single private
 * builder.
 */
package ru.pelrorex.modules.match.legacy.util;

import android.content.res.Resources;

import ru.pelrorex.modules.match.entities.matchonline.TeamsMatchesHistory;
import ru.pelrorex.modules.match.legacy.api.model.MatchCommand;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.match.legacy.api.model.TournamentMatch;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.ui.items.teamfeed.CalendarMatchItem;
import ru.pelrorex.modules.match.ui.items.teamfeed.FeedMatchItem;
import ru.pelrorex.modules.match.ui.items.teammatches.TeamMatchItem;
import ru.pelrorex.modules.match.ui.items.tournament.calendar.TournamentMatchItem;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.text.StringUtils;

public class MatchExtensions {

    public static boolean isPenaltyWin(MatchDTO match) {
        MatchDTO.Command command1 = match.getCommand1();
        MatchDTO.Command command2 = match.getCommand2();
        // For MatchDTO, penalties count only through each team's own penalty-win flag.
        return command1.isPenaltyWin() || command2.isPenaltyWin();
    }

    public static boolean isPenaltyWin(MatchOnlineDTO match) {
        MatchOnlineDTO.Command command1 = match.getCommand1();
        MatchOnlineDTO.Command command2 = match.getCommand2();
        // For MatchOnlineDTO, penalties count as soon as either side has a positive penalty score;
        // a 0:0 penalty score counts as none.
        return command1.getPenaltyScore() > 0 || command2.getPenaltyScore() > 0;
    }

    public static Winner getWinner(MatchDTO match) {
        MatchDTO.Command command1 = match.getCommand1();
        MatchDTO.Command command2 = match.getCommand2();

        // The penalty flags outrank the score, and home is checked first, so if both flags are set
        // the result is HOME.
        if (command1.isPenaltyWin()) return Winner.HOME;
        if (command2.isPenaltyWin()) return Winner.GUEST;

        return getWinner(command1.getScore(), command2.getScore());
    }

    public static Winner getWinner(TeamsMatchesHistory.Match match) {
        // A non-empty win string decides the result without looking at goals: "first" gives HOME,
        // "second" gives GUEST, and any other value gives NONE. Only a null or empty string falls
        // back to comparing goals.
        if (!StringUtils.emptyOrNull(match.getWin())) {
            switch (match.getWin()) {
                case "first":
                    return Winner.HOME;
                case "second":
                    return Winner.GUEST;
            }
            return Winner.NONE;
        }

        return getWinner(match.getHomeTeam().getGoals(), match.getGuestTeam().getGoals());
    }

    public static Winner getWinner(MatchCommand command1, MatchCommand command2) {
        if (command1.isPenaltyWin()) return Winner.HOME;
        if (command2.isPenaltyWin()) return Winner.GUEST;

        return getWinner(command1.getScore(), command2.getScore());

    }

    public static Winner getWinner(MatchOnline match) {
        // A match that has not ended has no winner, whatever the score.
        if(!match.isEnded()) return Winner.NONE;

        MatchOnline.Team home = match.getHomeTeam();
        MatchOnline.Team guest = match.getGuestTeam();
        int score1 = home.getScore();
        int score2 = guest.getScore();

        if(score1 < score2) return Winner.GUEST;
        if(score1 > score2) return Winner.HOME;

        // Penalties are only consulted on a level score: 1:1 with penalties 4:3 gives HOME, and
        // level penalties give NONE.
        int goals1 = home.getPenaltyScore();
        int goals2 = guest.getPenaltyScore();

        return getWinner(goals1, goals2);
    }

    /**
     * The higher score wins; equal scores, including 0:0, give NONE.
     */
    private static Winner getWinner(int score1, int score2) {
        if (score1 < score2) return Winner.GUEST;
        if (score1 > score2) return Winner.HOME;
        return Winner.NONE;
    }

    public static boolean isInconsistent(TournamentMatch match) {
        if (match.isEnded()) return false;
        // Treats getTime as epoch milliseconds and measures how long ago it was by the device
        // clock.
        long duration = System.currentTimeMillis() - match.getTime();
        // 3600 * 12 * 1000 is 43,200,000 ms, which is 12 hours and fits in an int. A match still
        // not ended more than 12 hours after its time counts as inconsistent.
        return duration > 3600 * 12 * 1000;
    }

    public static Favorite toFavorite(TournamentMatch match, Resources res) {
        return toFavorite(res,
                match.getCategoryId(),
                match.getId(),
                match.getHomeTeam().getName(),
                match.getGuestTeam().getName(),
                match.getTime());
    }

    /**
     * The calendar item's time is passed unchanged, while the TeamMatchItem, TournamentMatchItem
     * and FeedMatchItem overloads multiply theirs by 1000.
     */
    public static Favorite toFavorite(long categoryId, CalendarMatchItem matchItem, Resources res) {
        return toFavorite(res,
                categoryId,
                matchItem.getId(),
                matchItem.getHomeTeam().getName(),
                matchItem.getGuestTeam().getName(),
                matchItem.getTime());
    }

    /**
     * The 1000L factor turns seconds into milliseconds using long arithmetic, so 1,700,000,000
     * becomes 1,700,000,000,000 without int overflow.
     */
    public static Favorite toFavorite(long categoryId, TeamMatchItem matchItem, Resources res) {
        return toFavorite(res,
                categoryId,
                matchItem.getId(),
                matchItem.getTeam1Name(),
                matchItem.getTeam2Name(),
                1000L * matchItem.getTime());
    }

    public static Favorite toFavorite(long categoryId, TournamentMatchItem matchItem, Resources res) {
        return toFavorite(res,
                categoryId,
                matchItem.getId(),
                matchItem.getTeam1Name(),
                matchItem.getTeam2Name(),
                1000L * matchItem.getTime());
    }

    public static Favorite toFavorite(long categoryId, FeedMatchItem matchItem, Resources res) {
        return toFavorite(res,
                categoryId,
                matchItem.getId(),
                matchItem.getTeam1Name(),
                matchItem.getTeam2Name(),
                1000L * matchItem.getTime());
    }

    /**
     * Every Favorite built here gets type 1, and its name combines both team names through
     * MatchHelper.getTeamNames.
     */
    private static Favorite toFavorite(Resources resources, long categoryId, long objectId, String team1Name, String team2Name, long time) {
        Favorite favorite = new Favorite();
        favorite.setType(1);
        favorite.setCategoryId(categoryId);
        favorite.setObjectId(objectId);
        favorite.setName(MatchHelper.getTeamNames(resources, team1Name, team2Name));
        favorite.setTime(time);
        return favorite;
    }
}
