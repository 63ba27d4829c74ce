/*
 * Shows the basketball totals as one line in the single text1 view: label and value for minutes,
 * passes and points, each followed by two spaces.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballSummaryItem;

public class PlayerStatsBasketballSummaryHolder extends BaseItemHolder<PlayerStatBasketballSummaryItem> {
    private View view;

    TextView min;

    public PlayerStatsBasketballSummaryHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerStatBasketballSummaryItem item) {
        List<String> list = new ArrayList<>();

        // Labels come from string resources, so they follow the current resource configuration;
        // values are plain decimal numbers.
        list.add(view.getResources().getString(R.string.column_min));
        list.add(String.valueOf(item.getMin()));
        list.add(view.getResources().getString(R.string.player_team_stats_passes));
        list.add(String.valueOf(item.getPasses()));
        list.add(view.getResources().getString(R.string.player_team_stats_points));
        list.add(String.valueOf(item.getScors()));

        StringBuilder stringBuilder = new StringBuilder();

        // Each piece, the last included, gets two trailing spaces; with 30 minutes, 4 passes and
        // 12 points the text reads "<minutes label>  30  <passes label>  4  <points label>  12  ".
        for(String s : list)
        {
            stringBuilder.append(s).append("  ");
        }

        min.setText(String.valueOf(stringBuilder));
    }
}
