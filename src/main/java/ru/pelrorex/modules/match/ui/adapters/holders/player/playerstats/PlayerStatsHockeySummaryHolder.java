/*
 * Renders the skater hockey summary as a single text line in min. bindData adds label/value pairs
 * for minutes, goals and pass goals, and in landscape also adds the match_score, plus-minus and
 * player_shtraf_time pairs. Every part is joined with two spaces. Orientation comes from the item
 * view's resources at bind time.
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
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeySummaryItem;

public class PlayerStatsHockeySummaryHolder extends BaseItemHolder<PlayerStatHockeySummaryItem> {

    private View view;

    TextView min;


    public PlayerStatsHockeySummaryHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, view);
    }


    @Override
    public void bindData(PlayerStatHockeySummaryItem playerStatHockeySummaryItem) {
        List<String> parts = new ArrayList<>();
        parts.add(view.getResources().getString(R.string.column_min));
        parts.add(String.valueOf(playerStatHockeySummaryItem.getMin()));
        parts.add(view.getResources().getString(R.string.label_team_stats_goals));
        parts.add(String.valueOf(playerStatHockeySummaryItem.getGoals()));
        parts.add(view.getResources().getString(R.string.column_goal_pass));
        parts.add(String.valueOf(playerStatHockeySummaryItem.getPassGoals()));
        StringBuilder stringBuilder = new StringBuilder();
        // Portrait yields 6 parts and landscape 12. For example, minutes 18, goals 1 and pass
        // goals 2 in portrait give label, 18, label, 1, label, 2, each followed by two spaces.
        if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            parts.add(view.getResources().getString(R.string.match_score));
            parts.add(String.valueOf(playerStatHockeySummaryItem.getScor()));
            parts.add(view.getResources().getString(R.string.column_plus_minus));
            parts.add(String.valueOf(playerStatHockeySummaryItem.getDifference()));
            parts.add(view.getResources().getString(R.string.player_shtraf_time));
            parts.add(String.valueOf(playerStatHockeySummaryItem.getShrafTime()));
        }
        // The separator follows the last part too, so the text always ends in two spaces.
        for (String s : parts) {
            stringBuilder.append(s);
            stringBuilder.append("  ");
        }
        min.setText(String.valueOf(stringBuilder));

    }


}
