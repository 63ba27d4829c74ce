/*
 * Binds one basketball match row: minutes, passes and points go into three cells as plain
 * integers, those cells are grayed when zero, and setMatchInfo fills the shared match line.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballItem;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class PlayerStatsBasketballHolder extends PlayerStatViewHolder<PlayerStatBasketballItem> {
    private View view;

    TextView min;
    TextView score;
    TextView pass;
    TextView matchInfo;
    TextView teamNames;
    ScoreView scoreView;
    TextView scoreMatch;

    public PlayerStatsBasketballHolder(View itemView) {
        super(itemView);
        view = itemView;
        // Fills the view fields through PlayerStatsBasketballHolder_ViewBinding; it must run
        // before bindData, since bindData dereferences every field.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(Item item) {
        // Any other Item type makes this cast throw ClassCastException.
        PlayerStatBasketballItem holderItem = (PlayerStatBasketballItem) item;
        min.setText(Integer.toString(holderItem.getMin()));
        pass.setText(Integer.toString(holderItem.getPasses()));
        score.setText(Integer.toString(holderItem.getScors()));

        if (min.getText().equals("0") && pass.getText().equals("0") && score.getText().equals
                ("0")) {

        }

        // The text is set above before setTextColor reads it to pick each cell's color.
        List<TextView> textView = new ArrayList<>();
        textView.add(min);
        textView.add(pass);
        textView.add(score);
        setTextColor(textView);
        setMatchInfo(holderItem, teamNames, matchInfo, scoreMatch, scoreView);
    }
}
