/*
 * Binds one basketball player's row: number, name, matches, average points and total points. Each
 * numeric cell is colored rate_zero when its value is zero and rate_non_zero otherwise, so empty
 * figures stand apart from real ones.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsBasketballPlayerItem;
import ru.pelrorex.modules.utils.ui.Views;

public class TeamStatsBasketballPlayerHolder extends BaseItemHolder<TeamStatsBasketballPlayerItem> {

    /**
     * Em dash shown instead of a shirt number of zero or below.
     */
    private final String dash = "\u2014";

    private TextView playerNumber;
    private TextView playerName;
    private TextView matches;
    private TextView pointsAvg;
    private TextView points;

    /**
     * Field initializers run after the super constructor returns, so itemView is already set when
     * these colors are resolved.
     */
    private int zeroRateColor = ContextCompat.getColor(itemView.getContext(), R.color.rate_zero);
    private int nonZeroRateColor = ContextCompat.getColor(itemView.getContext(), R.color.rate_non_zero);

    public TeamStatsBasketballPlayerHolder(View itemView) {
        super(itemView);

        playerNumber = Views.find(itemView, R.id.player_number);
        playerName = Views.find(itemView, R.id.player_name);
        matches = Views.find(itemView, R.id.matches_played);
        pointsAvg = Views.find(itemView, R.id.points_avg);
        points = Views.find(itemView, R.id.points);
    }

    @Override
    public void bindData(TeamStatsBasketballPlayerItem item) {
        // A number of 23 shows "23"; 0 or a negative value shows the dash.
        playerNumber.setText(item.getPlayerNumber() > 0 ? String.valueOf(item.getPlayerNumber()) : dash);
        playerName.setText(item.getPlayerName());
        matches.setText(String.valueOf(item.getMatches()));
        matches.setTextColor(item.getMatches() == 0 ? zeroRateColor : nonZeroRateColor);
        // Formatting uses the default locale, so 12.5 may appear as "12.5" or "12,5"; an average
        // of exactly 0 shows "0.0" in the zero color.
        pointsAvg.setText(String.format("%.1f", item.getPointsAvg()));
        pointsAvg.setTextColor(item.getPointsAvg() == 0 ? zeroRateColor : nonZeroRateColor);
        points.setText(String.valueOf(item.getPoints()));
        points.setTextColor(item.getPoints() == 0 ? zeroRateColor : nonZeroRateColor);
    }
}
