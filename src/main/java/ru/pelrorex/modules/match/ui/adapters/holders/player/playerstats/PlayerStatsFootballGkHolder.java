/*
 * Binds one goalkeeper match row: conceded goals and minutes as plain integers, red and yellow
 * card markers shown or hidden, zero cells grayed, and the shared match line from setMatchInfo.
 * Unlike the other stat holders here, it looks its views up directly with Views.find in the
 * constructor.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkItem;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;
import ru.pelrorex.modules.utils.ui.Views;

public class PlayerStatsFootballGkHolder extends PlayerStatViewHolder<PlayerStatFootballGkItem> {
    private View view;

    TextView concededGoals;
    TextView min;
    View redCard;
    View yellowCard;
    TextView matchInfo;
    TextView teamNames;
    ScoreView scoreView;
    TextView scoreMatch;

    public PlayerStatsFootballGkHolder(View itemView) {
        super(itemView);
        view = itemView;

        // Note the ids: conceded goals come from text2 and minutes from text1.
        concededGoals = Views.find(view, R.id.text2);
        min = Views.find(view, R.id.text1);
        redCard = Views.find(view, R.id.red_card);
        yellowCard = Views.find(view, R.id.yellow_card);
        matchInfo = Views.find(view, R.id.match_info);
        teamNames = Views.find(view, R.id.team_names);
        scoreView = Views.find(view, R.id.score_bg);
        scoreMatch = Views.find(view, R.id.score_tv);
    }

    @Override
    public void bindData(Item item) {
        PlayerStatFootballGkItem holderItem = (PlayerStatFootballGkItem) item;
        concededGoals.setText(String.valueOf(holderItem.getConcededGoals()));

        // Only zero versus nonzero matters, so two yellow cards still show the single marker; both
        // branches set visibility so a view bound again does not keep an earlier state.
        if (holderItem.getYellowCards() != 0){
            yellowCard.setVisibility(View.VISIBLE);
        }else {
            yellowCard.setVisibility(View.GONE);
        }

        if (holderItem.getRedCards() != 0){
            redCard.setVisibility(View.VISIBLE);
        }else {
            redCard.setVisibility(View.GONE);
        }

        List<TextView> textView = new ArrayList<>();
        textView.add(concededGoals);
        // Minutes are set before setTextColor runs, since it decides each color from the text
        // already in the view.
        min.setText(String.valueOf(holderItem.getMin()));
        textView.add(min);
        setTextColor(textView);
        setMatchInfo(holderItem, teamNames, matchInfo, scoreMatch, scoreView);
    }
}
