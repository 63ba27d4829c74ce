/*
 * Fills one skater hockey stats row. bindData casts the item to PlayerStatHockeyItem and writes
 * minutes, goals and pass goals; in landscape it also writes score, difference and shtrafRime. It
 * then applies setTextColor to every view it filled and passes the match views to setMatchInfo.
 * All views are bound in the constructor.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyItem;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatItem;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class PlayerStatsHockeyHolder extends PlayerStatViewHolder<PlayerStatHockeyItem> {

    private View view;

    TextView min;
    TextView goal;
    TextView goalPass;
    // Present only in the landscape layout
    TextView score;
    TextView diff;
    TextView shtrafRime;
    TextView matchInfo;
    TextView teamNames;
    ScoreView scoreView;
    TextView scoreMatch;

    public PlayerStatsHockeyHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(Item item) {
        // Throws ClassCastException for any other item type.
        PlayerStatHockeyItem playerStatHockeyItem = (PlayerStatHockeyItem) item;
        min.setText(Integer.toString(playerStatHockeyItem.getMin()));
        goal.setText(Integer.toString(playerStatHockeyItem.getGoals()));
        goalPass.setText(Integer.toString(playerStatHockeyItem.getPassGoals()));
        // Views are collected as they are filled, so setTextColor touches three views in portrait
        // and six in landscape.
        List<TextView> textViews = new ArrayList<>();
        textViews.add(min);
        textViews.add(goal);
        textViews.add(goalPass);
        // Only this branch dereferences score, diff and shtrafRime. They are bound optionally and
        // can be null otherwise, so the orientation check must stay in front of them.
        if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            score.setText(Integer.toString(playerStatHockeyItem.getScor()));
            diff.setText(Integer.toString(playerStatHockeyItem.getDifference()));
            shtrafRime.setText(Integer.toString(playerStatHockeyItem.getShrafTime()));
            textViews.add(score);
            textViews.add(diff);
            textViews.add(shtrafRime);
        }
        setTextColor(textViews);
        setMatchInfo((PlayerStatItem) item, teamNames, matchInfo, scoreMatch, scoreView);

    }
}
