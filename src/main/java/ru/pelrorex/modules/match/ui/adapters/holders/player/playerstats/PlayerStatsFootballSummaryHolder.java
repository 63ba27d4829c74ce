/*
 * Renders a football summary row as a single line of text. The constructor binds the row's views
 * through ButterKnife, which must happen before any bindData call because bindData dereferences
 * min. bindData then builds alternating label and value strings from the item and writes them,
 * joined by two spaces, into that one text view.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballSummaryItem;

public class PlayerStatsFootballSummaryHolder extends BaseItemHolder<PlayerStatFootballSummaryItem> {

    /**
     * Kept so bindData can reach string resources through the item view.
     */
    private View view;

    /**
     * Bound to R.id.text1; it shows the whole summary line, not only the minutes.
     */
    TextView min;

    public PlayerStatsFootballSummaryHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, view);
    }


    @Override
    public void bindData(PlayerStatFootballSummaryItem playerStatFootballSummaryItem) {
        List<String> parts = new ArrayList<>();
        parts.add(view.getResources().getString(R.string.column_min));
        parts.add(String.valueOf(playerStatFootballSummaryItem.getMin()));
        parts.add(view.getResources().getString(R.string.label_team_stats_goals));
        parts.add(String.valueOf(playerStatFootballSummaryItem.getGoals()));
        parts.add(view.getResources().getString(R.string.column_goals_plus_pass));
        parts.add(String.valueOf(playerStatFootballSummaryItem.getGoalsPlusPasses()));
        parts.add(view.getResources().getString(R.string.column_red_cards));
        parts.add(String.valueOf(playerStatFootballSummaryItem.getRedCard()));
        parts.add(view.getResources().getString(R.string.column_yellow_cards));
        parts.add(String.valueOf(playerStatFootballSummaryItem.getYellowCard()));
        StringBuilder stringBuilder = new StringBuilder();
        // Each part, including the last, is followed by two spaces. With values 90, 1, 2, 0, 1
        // this gives label, 90, label, 1 and so on, ending in a trailing separator.
        for (String s : parts) {
            stringBuilder.append(s);
            stringBuilder.append("  ");
        }
        min.setText(String.valueOf(stringBuilder));

    }


}
