/*
 * Fills one goalkeeper hockey stats row. bindData casts the generic item to PlayerStatHockeyGkItem
 * and writes minutes and conceded goals into min and missed. It hands the match views to the
 * inherited setMatchInfo, then passes the two stat views to setTextColor. All six views come from
 * ButterKnife.bind in the constructor.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatItem;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class PlayerStatsHockeyGkHolder extends PlayerStatViewHolder<PlayerStatHockeyGkItem> {

    private View view;

    TextView min;
    TextView missed;
    TextView matchInfo;
    TextView teamNames;
    ScoreView scoreView;
    TextView scoreMatch;

    public PlayerStatsHockeyGkHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(Item item) {
        // The cast throws ClassCastException if any other item type is routed here.
        PlayerStatHockeyGkItem playerStatHockeyGkItem = (PlayerStatHockeyGkItem) item;

        min.setText(String.valueOf(playerStatHockeyGkItem.getMin()));
        missed.setText(String.valueOf(playerStatHockeyGkItem.getConceededGoals()));

        setMatchInfo((PlayerStatItem)item, teamNames, matchInfo, scoreMatch, scoreView);

        List<TextView> textViews = new ArrayList<>();
        textViews.add(min);
        textViews.add(missed);
        setTextColor(textViews);

    }
}
