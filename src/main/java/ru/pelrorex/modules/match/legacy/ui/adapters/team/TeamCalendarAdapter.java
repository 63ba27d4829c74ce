/*
 * Colours match scores in a calendar from the point of view of one team, given by its tag id. The
 * adapter supplies its own match holder. For finished matches it picks a win, loss or draw
 * background by comparing the winning side with whether the team is the home team. Other matches
 * get a neutral background and no score. Team names are set as plain text.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.team;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.CalendarAdapter;
import ru.pelrorex.modules.match.legacy.ui.drawable.ScoreDrawable;
import ru.pelrorex.modules.match.legacy.ui.holders.MatchViewHolderBase;
import ru.pelrorex.modules.match.legacy.ui.holders.calendar.CalendarMatchViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.BaseMatchItem;
import ru.pelrorex.modules.match.legacy.ui.view.ScoreView;

public class TeamCalendarAdapter extends CalendarAdapter {
    /**
     * Tag id of the team whose results are coloured; it is compared only against the home team's
     * tag id.
     */
    protected final long teamTagId;
    private final int loseColor;
    private final int drawColor;
    private final int winColor;
    private final int defaultColor;

    public TeamCalendarAdapter(Context context, CalendarAdapter.Callback delegate, long teamTagId) {
        super(context, delegate);
        this.teamTagId = teamTagId;

        // The colours are resolved once from the context and reused for every bound row.
        winColor = ContextCompat.getColor(context, R.color.calendar_team_win);
        loseColor = ContextCompat.getColor(context, R.color.calendar_team_lose);
        drawColor = ContextCompat.getColor(context, R.color.calendar_team_draw);
        defaultColor = ContextCompat.getColor(context, R.color.text_black);
    }

    @Override
    protected CalendarMatchViewHolder createMatchViewHolder(View view, MatchViewHolderBase.SharedInfo sharedInfo, MatchViewHolderBase.Callback callback) {
        return new TeamMatchViewHolder(view, sharedInfo, callback);
    }

    private class TeamMatchViewHolder extends CalendarMatchViewHolder {
        public TeamMatchViewHolder(View itemView, MatchViewHolderBase.SharedInfo sharedInfo, MatchViewHolderBase.Callback callback) {
            super(itemView, sharedInfo, callback);
        }

        @Override
        protected void bindScore(ScoreView view, BaseMatchItem item) {
            BaseMatchItem.Team homeTeam = item.getHomeTeam();
            ScoreDrawable drawable = view.getDrawable();
            if (item.isEnded()) {
                int backgroundColor;
                // If the team is at home, a HOME winner is a win; otherwise the team is taken to
                // be the guest, so a GUEST winner is a win. For example, team 5 away at home team
                // 8 with winner GUEST gets winColor.
                switch (item.getWinner()) {
                    case HOME:
                        backgroundColor = teamTagId == homeTeam.getTagId() ? winColor : loseColor;
                        break;
                    case GUEST:
                        backgroundColor = teamTagId == homeTeam.getTagId() ? loseColor : winColor;
                        break;
                    // Every other winner value falls back to the draw colour.
                    default:
                        backgroundColor = drawColor;
                }
                drawable.setBackgroundColor(backgroundColor);
                // The score is always home first and guest second, whichever side the team played.
                drawable.setScore(homeTeam.getScore(), item.getGuestTeam().getScore());
            } else {
                drawable.setBackgroundColor(defaultColor);
                // Unfinished matches show no score.
                drawable.clearScore();
            }
        }

        @Override
        protected void bindTeamName(RichTextView view, BaseMatchItem.Team team, boolean isWinner) {
            // isWinner is not used here; only the team name is set.
            view.setText(team.getName());
        }
    }
}
