/*
 * Binds one hockey player's row: number, name, matches, goals and passes. Each count is printed as
 * it is and colored rate_zero when it equals zero, otherwise rate_non_zero, so a player with 5
 * goals and 0 passes shows the passes cell in the zero color.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsHockeyPlayerItem;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamStatsHockeyPlayerHolder extends BaseItemHolder<TeamStatsHockeyPlayerItem> {

    /**
     * Em dash shown instead of a shirt number of zero or below.
     */
    private final String dash = "\u2014";

    private TextView playerNumber;
    private TextView playerName;
    private TextView matches;
    private TextView goals;
    private TextView passes;

    /**
     * Field initializers run after super(itemView) returns, so itemView is available for resolving
     * these colors.
     */
    private int zeroRateColor = ContextCompat.getColor(itemView.getContext(), R.color.rate_zero);
    private int nonZeroRateColor = ContextCompat.getColor(itemView.getContext(), R.color.rate_non_zero);

    public TeamStatsHockeyPlayerHolder(View itemView) {
        super(itemView);

        playerNumber = Views.find(itemView, R.id.player_number);
        playerName = Views.find(itemView, R.id.player_name);
        matches = Views.find(itemView, R.id.matches_played);
        goals = Views.find(itemView, R.id.goals);
        passes = Views.find(itemView, R.id.passes);
    }

    @Override
    public void bindData(TeamStatsHockeyPlayerItem item) {
        // A number of 17 shows "17"; 0 or a negative value shows the dash.
        playerNumber.setText(item.getPlayerNumber() > 0 ? String.valueOf(item.getPlayerNumber()) : dash);
        playerName.setText(item.getPlayerName());
        matches.setText(String.valueOf(item.getMatches()));
        matches.setTextColor(item.getMatches() == 0 ? zeroRateColor : nonZeroRateColor);
        goals.setText(String.valueOf(item.getGoals()));
        goals.setTextColor(item.getGoals() == 0 ? zeroRateColor : nonZeroRateColor);
        passes.setText(String.valueOf(item.getPasses()));
        passes.setTextColor(item.getPasses() == 0 ? zeroRateColor : nonZeroRateColor);
    }
}
