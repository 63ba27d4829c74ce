/*
 * Binds one football player's row: number, name, matches, goals, passes and a combined count taken
 * from the item. Each count is printed as it is and colored rate_zero when it equals zero,
 * otherwise rate_non_zero. The colors are resolved once per holder and reused across bindings.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFootballPlayerItem;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamStatsFootballPlayerHolder extends BaseItemHolder<TeamStatsFootballPlayerItem> {

    /**
     * Em dash stands in for a shirt number of zero or below.
     */
    private final String dash = "\u2014";

    private TextView playerNumber;
    private TextView playerName;
    private TextView matchesPlayed;
    private TextView goalsScored;
    private TextView passes;
    private TextView goalsAndPasses;

    /**
     * Resolved in field initializers, which run after super(itemView), so itemView is available
     * here.
     */
    private int zeroRateColor = ContextCompat.getColor(itemView.getContext(), R.color.rate_zero);
    private int nonZeroRateColor = ContextCompat.getColor(itemView.getContext(), R.color.rate_non_zero);

    public TeamStatsFootballPlayerHolder(View itemView) {
        super(itemView);

        playerNumber = Views.find(itemView, R.id.player_number);
        playerName = Views.find(itemView, R.id.player_name);
        matchesPlayed = Views.find(itemView, R.id.matches_played);
        goalsScored = Views.find(itemView, R.id.goals);
        passes = Views.find(itemView, R.id.passes);
        goalsAndPasses = Views.find(itemView, R.id.goals_and_passes);
    }

    @Override
    public void bindData(TeamStatsFootballPlayerItem item) {
        // A number of 10 shows "10"; 0 or a negative value shows the dash.
        playerNumber.setText(item.getPlayerNumber() > 0 ? String.valueOf(item.getPlayerNumber()) : dash);
        playerName.setText(item.getPlayerName());
        matchesPlayed.setText(String.valueOf(item.getMatches()));
        matchesPlayed.setTextColor(item.getMatches() == 0 ? zeroRateColor : nonZeroRateColor);
        goalsScored.setText(String.valueOf(item.getGoals()));
        goalsScored.setTextColor(item.getGoals() == 0 ? zeroRateColor : nonZeroRateColor);
        passes.setText(String.valueOf(item.getPasses()));
        passes.setTextColor(item.getPasses() == 0 ? zeroRateColor : nonZeroRateColor);
        // The combined value comes from getGoalsAndPasses rather than being summed here, so the
        // shown total follows the item, not the two cells above.
        goalsAndPasses.setText(String.valueOf(item.getGoalsAndPasses()));
        goalsAndPasses.setTextColor(item.getGoalsAndPasses() == 0 ? zeroRateColor : nonZeroRateColor);
    }
}
