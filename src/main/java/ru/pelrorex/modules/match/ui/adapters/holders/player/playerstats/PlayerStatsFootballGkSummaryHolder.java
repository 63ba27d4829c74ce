/*
 * Shows goalkeeper totals as one line in the text1 view: labels and values for minutes, red cards
 * and yellow cards, each followed by two spaces.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkSummaryItem;

public class PlayerStatsFootballGkSummaryHolder extends BaseItemHolder<PlayerStatFootballGkSummaryItem> {
    private View view;

    TextView min;

    public PlayerStatsFootballGkSummaryHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerStatFootballGkSummaryItem item) {
        // The alternating label, value order of this list is the order shown on screen.
        List<String> list = new ArrayList<>();

        list.add(view.getResources().getString(R.string.column_min));
        list.add(String.valueOf(item.getMin()));
        list.add(view.getResources().getString(R.string.column_red_cards));
        list.add(String.valueOf(item.getRedCards()));
        list.add(view.getResources().getString(R.string.column_yellow_cards));
        list.add(String.valueOf(item.getYellowCards()));

        StringBuilder stringBuilder = new StringBuilder();

        // With 90 minutes, 0 red and 1 yellow the text is "<minutes label>  90  <red label>  0
        // <yellow label>  1  ", trailing spaces included; zero counts are still printed.
        for(String s : list)
        {
            stringBuilder.append(s).append("  ");
        }

        min.setText(String.valueOf(stringBuilder));
    }
}
