/*
 * Shows one row of a basketball career summary. Match count, scores and passes go into three text
 * views, but only when the item's view type is the summary type.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerBasketballSectionItem;

public class PlayerCareerBasketballSectionHolder extends BaseItemHolder<PlayerCareerBasketballSectionItem> {

    TextView matches;
    TextView passes;
    TextView scores;

    public PlayerCareerBasketballSectionHolder(View view) {
        super(view);
        // Binding must run here, before any bindData call. bindData writes to these fields
        // directly and does not check them for null.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerCareerBasketballSectionItem playercareerBasketballSectionItem) {
        // Items that are not summary items leave the three texts as they were.
        if (playercareerBasketballSectionItem.getViewType() == PlayerCareerBasketballSectionItem.VIEW_TYPE_SUMMARY) {
            matches.setText(String.valueOf(playercareerBasketballSectionItem.getMatches()));
            scores.setText(String.valueOf(playercareerBasketballSectionItem.getScor()));
            passes.setText(String.valueOf(playercareerBasketballSectionItem.getPasses()));
        }
    }
}
