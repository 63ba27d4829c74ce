/*
 * Binds one goalkeeper row: number, name, matches played, the getWhiteWhashMatches count and goals
 * conceded. Each count is colored rate_zero when it is zero and rate_non_zero otherwise, so a
 * keeper with 0 conceded goals shows that cell in the zero color. The colors are resolved once per
 * holder and reused on every bind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsGkItem;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamStatsGkPlayerHolder extends BaseItemHolder<TeamStatsGkItem> {

    /**
     * Em dash shown in place of a shirt number of zero or below.
     */
    private final String dash = "\u2014";

    private TextView playerNumber;
    private TextView playerName;
    private TextView matches;
    private TextView whiteWashMatches;
    private TextView concededGoals;

    /**
     * Field initializers run after the super constructor, so itemView is already set when these
     * colors are resolved.
     */
    private int zeroRateColor = ContextCompat.getColor(itemView.getContext(), R.color.rate_zero);
    private int nonZeroRateColor = ContextCompat.getColor(itemView.getContext(), R.color.rate_non_zero);

    public TeamStatsGkPlayerHolder(View itemView) {
        super(itemView);

        playerNumber = Views.find(itemView, R.id.player_number);
        playerName = Views.find(itemView, R.id.player_name);
        matches = Views.find(itemView, R.id.matches_played);
        whiteWashMatches = Views.find(itemView, R.id.whitewash_matches);
        concededGoals = Views.find(itemView, R.id.conceded_goals);
    }

    @Override
    public void bindData(TeamStatsGkItem item) {
        // A number of 1 shows "1"; 0 or a negative value shows the dash.
        playerNumber.setText(item.getPlayerNumber() > 0 ? String.valueOf(item.getPlayerNumber()) : dash);
        playerName.setText(item.getPlayerName());
        matches.setText(String.valueOf(item.getMatches()));
        matches.setTextColor(item.getMatches() == 0 ? zeroRateColor : nonZeroRateColor);
        whiteWashMatches.setText(String.valueOf(item.getWhiteWhashMatches()));
        whiteWashMatches.setTextColor(item.getWhiteWhashMatches() == 0 ? zeroRateColor : nonZeroRateColor);
        concededGoals.setText(String.valueOf(item.getConcededGoals()));
        concededGoals.setTextColor(item.getConcededGoals() == 0 ? zeroRateColor : nonZeroRateColor);
    }
}
