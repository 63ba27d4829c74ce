/*
 * Static helpers that turn match data into on-screen team names and share intents. The MatchOnline
 * overload of setTeamNames fills in names for unknown teams and marks a penalty-shootout winner
 * with an asterisk. It then resolves the color resources and passes plain strings and colors to
 * the second overload, which writes three colored spans into one TextView. The share builders each
 * fill one string pattern and pass the text to ShareUtils.createTextShareIntent.
 * buildMatchShareIntent picks the ended, started or upcoming pattern from the match state. Every
 * method is static and no state is kept between calls.
 */
package ru.pelrorex.modules.match.legacy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchShortInfo;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.util.ShareUtils;
import ru.pelrorex.modules.utils.AndroidUtils;
import ru.pelrorex.modules.utils.text.StringUtils;

public class MatchHelper {

    /**
     * Asks for the duration of the football category, which is two hours (7,200,000 ms).
     */
    public static long getMatchDuration() {
        return getMatchDurationByCategory(Categories.FOOTBALL.id);
    }

    public static long getMatchDurationByCategory(long category) {
        long duration;

        // Both branches give two hours, so every category id, known or not, yields 7,200,000 ms.
        if (category == Categories.FOOTBALL.id) {
            duration = 2 * DateUtils.HOUR_IN_MILLIS;
        } else {
            duration = 2 * DateUtils.HOUR_IN_MILLIS;
        }

        return duration;
    }

    /**
     * The two color arguments are resource ids and are resolved to color ints below; the overload
     * further down takes colors that are already resolved.
     */
    public static void setTeamNames(TextView view, MatchOnline match, int defaultTextColorRes, int winnerTextColorRes) {
        Context context = view.getContext();

        MatchOnline.Team homeTeam = match.getHomeTeam();
        MatchOnline.Team guestTeam = match.getGuestTeam();

        // A team id of 0 counts as an unknown team: the team_unknown string replaces whatever
        // getName returns.
        String homeTeamName = homeTeam.getId() != 0 ?  homeTeam.getName() : context.getString(R.string.team_unknown);
        String guestTeamName = guestTeam.getId() != 0 ? guestTeam.getName() : context.getString(R.string.team_unknown);

        Winner winner = match.getWinner();

        // The asterisk goes only on the shootout winner. Any winner other than HOME, including
        // null, puts it on the guest name.
        if (match.isPenaltyWin()) {
            if (winner == Winner.HOME) {
                homeTeamName += "*";
            } else {
                guestTeamName += "*";
            }
        }

        // Only in right-to-left layouts, and only on the home name, a U+200F right-to-left mark is
        // added at both ends.
        if (!AndroidUtils.isLTR(context)) {
            homeTeamName = '\u200F' + homeTeamName + '\u200F';
        }

        int defaultTextColor =  ContextCompat.getColor(context, defaultTextColorRes);
        int winnerTextColor = ContextCompat.getColor(context, winnerTextColorRes);

        setTeamNames(view, homeTeamName, guestTeamName, winner, defaultTextColor, winnerTextColor);
    }

    /**
     * If both names are null or empty, only the R.string.match text is returned. If just one is
     * missing, that side gets a placeholder (team_no_title_1 for home, team_no_title_2 for guest).
     * For example, home "A" with guest null formats common_concat_with_divider with "A" and the
     * team_no_title_2 text.
     */
    public static String getTeamNames(Resources resources, String home, String guest) {
        String result;

        if (StringUtils.emptyOrNull(home) && StringUtils.emptyOrNull(guest)) {
            result = resources.getString(R.string.match);
        } else {
            String homeTeam = StringUtils.emptyOrNull(home) ? resources.getString(R.string.team_no_title_1) : home;
            String guestTeam = StringUtils.emptyOrNull(guest) ? resources.getString(R.string.team_no_title_2) : guest;
            result = resources.getString(R.string.common_concat_with_divider, homeTeam, guestTeam);
        }

        return result;
    }

    /**
     * Colors here are resolved color ints. The home name gets winnerTextColor only when winner is
     * GUEST, and the guest name gets it only when winner is HOME; any other winner, null included,
     * leaves both names in defaultTextColor.
     */
    public static void setTeamNames(TextView view, String homeTeam, String guestTeam, Winner winner, int defaultTextColor, int winnerTextColor) {
        Spannable spannable = new SpannableString(homeTeam);
        int homeColor = winner == Winner.GUEST ? winnerTextColor : defaultTextColor;
        spannable.setSpan(new ForegroundColorSpan(homeColor), 0, homeTeam.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText replaces any earlier text in the view, so the two appends below build on the
        // home name alone.
        view.setText(spannable);

        // The " - " separator is always drawn in the default color.
        spannable = new SpannableString(" - ");
        spannable.setSpan(new ForegroundColorSpan(defaultTextColor), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(spannable);

        spannable = new SpannableString(guestTeam);
        int guestColor = winner == Winner.HOME ? winnerTextColor : defaultTextColor;
        spannable.setSpan(new ForegroundColorSpan(guestColor), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.append(spannable);
    }

    /**
     * A non-empty scorer name selects the pattern with the scorer as the first argument, followed
     * by the home and guest names. A null or empty name selects the no-scorer pattern with the two
     * team names only.
     */
    public static Intent buildMatchGoalShareIntent(@NonNull Activity activity,
                                                   @NonNull MatchOnline match,
                                                   @Nullable String name) {
        String text;
        if (StringUtils.notEmpty(name)) {
            text = activity.getString(R.string.pattern_share_match_goal, name, match.getHomeTeam().getName(), match.getGuestTeam().getName());
        } else {
            text = activity.getString(R.string.pattern_share_match_goal_no_scorer, match.getHomeTeam().getName(), match.getGuestTeam().getName());
        }
        return ShareUtils.createTextShareIntent(activity, text);
    }

    private static Intent buildMatchEndedShareIntent(@NonNull Activity activity,
                                                     @Nullable String homeTeamName,
                                                     @Nullable String awayTeamName,
                                                     int homeTeamScore,
                                                     int awayTeamScore) {
        // Arguments are given in the order home name, home score, away score, away name, and
        // pattern_share_ended_match must expect that order.
        String text = activity.getString(R.string.pattern_share_ended_match, homeTeamName, homeTeamScore, awayTeamScore, awayTeamName);
        return ShareUtils.createTextShareIntent(activity, text);
    }

    public static Intent buildMatchEndedShareIntent(@NonNull Activity activity,
                                                    @NonNull MatchOnline match) {
        // Names and scores are read straight from MatchOnline, which skips the state check that
        // buildMatchShareIntent makes.
        return buildMatchEndedShareIntent(activity, match.getHomeTeam().getName(),
                match.getGuestTeam().getName(), match.getHomeTeam().getScore(), match.getGuestTeam().getScore());
    }

    public static Intent buildMatchShareIntent(@NonNull Activity activity,
                                               @NonNull MatchOnline match) {
        // Wrapping the match in MatchShortInfo lets both overloads share one state-based choice of
        // pattern.
        return buildMatchShareIntent(activity, new MatchShortInfo(match));
    }

    public static Intent buildMatchShareIntent(@NonNull Activity activity,
                                               @NonNull MatchShortInfo match) {
        String homeTeamName = match.getHomeTeamName();
        String awayTeamName = match.getGuestTeamName();
        int homeTeamScore = match.getHomeTeamScore();
        int awayTeamScore = match.getGuestTeamScore();

        // Ended is tested before started, so a match that reports both gets the ended text.
        if (match.isEnded()) {
            return buildMatchEndedShareIntent(activity, homeTeamName, awayTeamName, homeTeamScore, awayTeamScore);
        } else if (match.isStarted()) {
            return buildMatchStartedShareIntent(activity, homeTeamName, awayTeamName, homeTeamScore, awayTeamScore);
        } else {
            // A match that is neither ended nor started is treated as upcoming. Its timestamp is
            // passed to DateUtils as milliseconds and formatted twice, once as a time-only string
            // and once as a date-only string.
            long startTimestamp = match.getTime();
            String startTime = DateUtils.formatDateTime(activity, startTimestamp, DateUtils.FORMAT_SHOW_TIME);
            String startDate = DateUtils.formatDateTime(activity, startTimestamp, DateUtils.FORMAT_SHOW_DATE);
            return buildMatchUpcomingShareIntent(activity, homeTeamName, awayTeamName, startTime, startDate);
        }
    }

    private static Intent buildMatchStartedShareIntent(@NonNull Activity activity,
                                                       @Nullable String homeTeamName,
                                                       @Nullable String awayTeamName,
                                                       int homeTeamScore,
                                                       int awayTeamScore) {
        // This pattern takes the scores first and then the names, which differs from the ended
        // pattern.
        String rawText = activity.getString(R.string.pattern_share_started_match, homeTeamScore, awayTeamScore,
                homeTeamName, awayTeamName);
        return ShareUtils.createTextShareIntent(activity, rawText);
    }

    private static Intent buildMatchUpcomingShareIntent(@NonNull Activity activity,
                                                        @Nullable String homeTeamName,
                                                        @Nullable String awayTeamName,
                                                        @Nullable String startTime,
                                                        @Nullable String startDate) {
        // Arguments go in the order home name, away name, time, date.
        String rawText = activity.getString(R.string.pattern_share_upcoming_match, homeTeamName, awayTeamName,
                startTime, startDate);
        return ShareUtils.createTextShareIntent(activity, rawText);
    }
}
