/*
 * Renders the goalkeeper summary as a single text line in min. bindData collects label/value pairs
 * for minutes and missed goals, adds matches and the whitewash count only in landscape, and joins
 * all parts with two spaces. Orientation is read from the item view's resources on every bind, so
 * rebinding after a rotation changes the line.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkSummaryItem;

public class PlayerStatsHockeyGkSummaryHolder extends BaseItemHolder<PlayerStatHockeyGkSummaryItem> {

    private View view;

    TextView min;


    public PlayerStatsHockeyGkSummaryHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerStatHockeyGkSummaryItem playerStatHockeyGkSummaryItem) {
        List<String> parts = new ArrayList<>();
        parts.add(view.getResources().getString(R.string.column_min));
        parts.add(String.valueOf(playerStatHockeyGkSummaryItem.getMin()));
        parts.add(view.getResources().getString(R.string.label_player_missed_goals));
        parts.add(String.valueOf(playerStatHockeyGkSummaryItem.getMissedGoals()));
        StringBuilder stringBuilder = new StringBuilder();
        // Portrait gives 4 parts and landscape 8; the StringBuilder created above stays untouched
        // until the loop.
        if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            parts.add(view.getResources().getString(R.string.player_matches_holder));
            parts.add(String.valueOf(playerStatHockeyGkSummaryItem.getMathes()));
            parts.add(view.getResources().getString(R.string.label_whitewash));
            parts.add(String.valueOf(playerStatHockeyGkSummaryItem.getSMatches()));
        }
        for (String s : parts) {
            stringBuilder.append(s);
            stringBuilder.append("  ");
        }
        // String.valueOf on the builder yields its text, trailing two spaces included.
        min.setText(String.valueOf(stringBuilder));
    }
}
