/*
 * Binds one past meeting of the two teams into a date, tournament, team-names and score row. The
 * two name colours are resolved once per holder and passed to MatchHelper together with the item's
 * winner, which picks the colour of each name.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.util.DateTimeUtils;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.TeamsMatchesHistory;
import ru.pelrorex.modules.match.legacy.util.MatchHelper;
import ru.pelrorex.modules.match.ui.items.matchonline.HistoryMatchItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * One earlier meeting of the two teams: date, tournament, the teams (the loser greyed) and the
 * score.
 */
public class HistoryMatchViewHolder extends BaseItemHolder<HistoryMatchItem> {

    private TextView date;
    private TextView tournament;
    private TextView teams;
    private TextView score;

    /**
     * Resolved once in the constructor, since every bind on this holder uses the same two colours.
     */
    private final int defaultColor;
    private final int loserColor;

    public HistoryMatchViewHolder(View itemView) {
        super(itemView);

        date = Views.find(itemView, R.id.history_match_date);
        tournament = Views.find(itemView, R.id.history_match_tournament);
        teams = Views.find(itemView, R.id.history_match_teams);
        score = Views.find(itemView, R.id.history_match_score);

        Context context = itemView.getContext();
        defaultColor = ContextCompat.getColor(context, R.color.text_black);
        loserColor = ContextCompat.getColor(context, R.color.text_gray);
    }

    @Override
    public void bindData(HistoryMatchItem item) {
        TeamsMatchesHistory.Match match = item.getMatch();
        Context context = itemView.getContext();

        // start is in seconds.
        date.setText(DateTimeUtils.formatMatchHistoryDate(context, TimeUnit.SECONDS.toMillis(match.getStart())));
        // The tournament name is read straight from the match; a match without a tournament object
        // would fail here.
        tournament.setText(match.getTournament().getName());
        // MatchHelper gives the home name the second colour when the guest won and vice versa,
        // which greys the loser.
        MatchHelper.setTeamNames(teams, match.getHomeTeam().getName(), match.getGuestTeam().getName(),
                item.getWinner(), defaultColor, loserColor);
        // Home goals come first; with 2 and 1 the text is "2 : 1", and Locale.US keeps the digits
        // ASCII.
        score.setText(String.format(Locale.US, "%1$d : %2$d", match.getHomeTeam().getGoals(), match.getGuestTeam().getGoals()));
    }
}
