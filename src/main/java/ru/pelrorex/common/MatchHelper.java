/*
 * Static helpers for match screens: building the intent that opens MatchInfoActivity, formatting a
 * two-team title with placeholders for missing names, checking match-state strings, and working
 * out win, loss or draw for the club whose tag id is fixed here. A result is reported only when
 * one side is that club, and never in tournament template mode.
 */
package ru.pelrorex.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ru.pelrorex.activity.fragment.match.MatchInfoActivity;
import ru.pelrorex.api.DEFINED;
import ru.pelrorex.common.objects.ITeamMatchParticipant;
import ru.pelrorex.shakhtar.R;

public class MatchHelper {
    private MatchHelper(){}

    public static Intent getMatchInfoIntent(Context context, int matchId, String firstTeamName, String secondTeamName, int categoryId) {
        // The title is built here from the team names, so the activity receives a ready string
        // along with the match and category ids.
        Intent intent = new Intent(context, MatchInfoActivity.class);
        intent.putExtra("MatchStatisticsFragment:KEY_CONTENT_ID", matchId);
        intent.putExtra("TournamentDetailFragment:KEY_CONTENT_TITLE", MatchHelper.getMatchTitle(context, firstTeamName, secondTeamName));
        intent.putExtra("TournamentDetailFragment:KEY_CAREGORY_ID", categoryId);
        return intent;
    }

    public static Intent getMatchInfoIntent(Context context, int matchId, String firstTeamName, String secondTeamName) {
        // Defaults the category to 208, which getMatchDurationByCategory maps to 120 minutes.
        return getMatchInfoIntent(context, matchId, firstTeamName, secondTeamName, 208);
    }

    public static String getMatchTitle(Context context, String firstTeamName, String secondTeamName) {
        // With both names empty, the generic match string is returned; with one empty, a
        // placeholder fills that side, so "A" and "" are formatted with the second-team
        // placeholder.
        if (TextUtils.isEmpty(firstTeamName) && TextUtils.isEmpty(secondTeamName)) {
            return context.getResources().getString(R.string.match);
        }

        firstTeamName = TextUtils.isEmpty(firstTeamName) ? context.getResources().getString(R.string.team_name_first_unspecified) : firstTeamName;
        secondTeamName = TextUtils.isEmpty(secondTeamName) ? context.getResources().getString(R.string.team_name_second_unspecified) : secondTeamName;
        return context.getResources().getString(R.string.txtv_teamDivider_pattern, firstTeamName, secondTeamName);
    }

    public static boolean isMyTeam(ITeamMatchParticipant team) {
        return isMyTeam(team.getTagId());
    }

    public static boolean isMyTeam(String tagId) {
        // In tournament template mode no team counts as the user's, so getResult always yields
        // NO_RESULT there.
        if (DEFINED.TEMPLATE_TYPE == DEFINED.TemplateType.TOURNAMENT) {
            return false;
        }

        return "1047810".equals(tagId);
    }

    public static boolean hasMatchStarted(String matchState) {
        // Any state other than this exact string, including null, counts as started.
        return !"не начался".equals(matchState);
    }

    public static boolean isOnGoing(String matchState) {
        // The not-started state is included, so a scheduled match also counts as ongoing.
        return "онлайн".equals(matchState) || "перерыв".equals(matchState) || "не начался".equals(matchState);
    }

    public static boolean hasMatchEnded(String matchState) {
        return "завершен".equals(matchState);
    }

    public static Result getResult(ITeamMatchParticipant firstTeam, ITeamMatchParticipant secondTeam) {
        boolean firstTeamIsMy = isMyTeam(firstTeam.getTagId());
        boolean secondTeamIsMy = isMyTeam(secondTeam.getTagId());

        if (firstTeamIsMy || secondTeamIsMy) {
            int firstTeamScore = firstTeam.getScore();
            int secondTeamScore = secondTeam.getScore();
            // a tie in regular time is decided by the penalty score
            if (firstTeamScore == secondTeamScore) {
                firstTeamScore = firstTeam.getPenaltyScore();
                secondTeamScore = secondTeam.getPenaltyScore();
            }

            // Example: with my team first, 1-1 with penalties 4-3 gives WIN, and 1-1 with
            // penalties 2-2 gives DRAW.
            final boolean isTie = firstTeamScore == secondTeamScore;
            final boolean isFirstTeamWon = firstTeamScore > secondTeamScore;
            final boolean isSecondTeamWon = secondTeamScore > firstTeamScore;

            // If both teams match the tag id, a decided game always counts as WIN, because
            // whichever side won is "mine".
            return isTie ? Result.DRAW : (isFirstTeamWon && firstTeamIsMy) || (isSecondTeamWon && secondTeamIsMy) ?
                    Result.WIN : Result.LOSE;
        } else {
            return Result.NO_RESULT;
        }
    }

    public static String getTeamNames(Context context, String firstTeamName, String secondTeamName) {
        // Same as getMatchTitle, except that two empty names give an empty string instead of the
        // generic match text.
        if (TextUtils.isEmpty(firstTeamName) && TextUtils.isEmpty(secondTeamName)) {
            return "";
        }

        firstTeamName = TextUtils.isEmpty(firstTeamName) ? context.getResources().getString(R.string.team_name_first_unspecified) : firstTeamName;
        secondTeamName = TextUtils.isEmpty(secondTeamName) ? context.getResources().getString(R.string.team_name_second_unspecified) : secondTeamName;
        return context.getResources().getString(R.string.txtv_teamDivider_pattern, firstTeamName, secondTeamName);
    }

    // duration in milliseconds
    public static long getMatchDurationByCategory(int categoryId) {
        // 208 gives 7,200,000 ms and 209 gives 5,400,000 ms; any other category gives 0.
        if (categoryId == 208) {
            return 120 * 60 * 1000;
        } else if (categoryId == 209) {
            return 90 * 60 * 1000;
        }
        return 0;
    }

    public enum Result {
        WIN, LOSE, DRAW, NO_RESULT
    }
}
