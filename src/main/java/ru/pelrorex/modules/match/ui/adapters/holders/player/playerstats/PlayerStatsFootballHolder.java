/*
 * Binds one football match row: minutes, goals and goal passes always, four extra cells only in
 * landscape, card markers shown when nonzero, zero cells grayed, and the shared match line via
 * setMatchInfo.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballItem;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class PlayerStatsFootballHolder extends PlayerStatViewHolder<PlayerStatFootballItem> {
    private View view;

    TextView minV;
    TextView minU;
    TextView min;
    TextView goal;
    TextView pen;
    TextView goalPass;
    TextView gPlusP;
    View yellowCard;
    View redCard;
    TextView matchInfo;
    TextView teamNames;
    ScoreView scoreView;
    TextView scoreMatch;

    public PlayerStatsFootballHolder(View itemView) {
        super(itemView);
        view = itemView;
        // ButterKnife fills the fields through PlayerStatsFootballHolder_ViewBinding, where minV,
        // minU, pen and gPlusP are optional and may be null.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(Item item) {
        PlayerStatFootballItem holderItem = (PlayerStatFootballItem) item;

        min.setText(Integer.toString(holderItem.getMin()));
        goal.setText(Integer.toString(holderItem.getGoals()));
        goalPass.setText(Integer.toString(holderItem.getGoalsPasses()));
        // A nonzero count shows the marker and zero hides it with GONE; both branches run, so a
        // view bound again reflects only this item.
        if (holderItem.getYellowCard() != 0){
            yellowCard.setVisibility(View.VISIBLE);
        }else {
            yellowCard.setVisibility(View.GONE);
        }
        if (holderItem.getRedCard() != 0){
            redCard.setVisibility(View.VISIBLE);
        }else {
            redCard.setVisibility(View.GONE);
        }

        List<TextView> textView = new ArrayList<>();
        textView.add(min);
        textView.add(goal);
        textView.add(goalPass);

        // The four optional cells are touched only in landscape, so this branch needs the
        // landscape layout to contain text1, text2, text5 and text7; in portrait they are never
        // read, even if null.
        if (view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            minV.setText(Integer.toString(holderItem.getMinV()));
            minU.setText(Integer.toString(holderItem.getMinU()));
            pen.setText(Integer.toString(holderItem.getPenalty()));
            gPlusP.setText(Integer.toString(holderItem.getGoalsPlusPasses()));

            textView.add(minU);
            textView.add(minV);
            textView.add(pen);
            textView.add(gPlusP);
        }

        setTextColor(textView);
        setMatchInfo(holderItem, teamNames, matchInfo, scoreMatch, scoreView);
    }
}
