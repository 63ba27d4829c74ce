/*
 * Shows one row of a hockey skater career summary: matches, goals and the plus/minus value. They
 * are written only when the item's view type is the summary type.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerHockeySectionItem;

public class PlayerCareerHockeySectionHolder extends BaseItemHolder<PlayerCareerHockeySectionItem> {

    TextView goals;
    TextView matches;
    /**
     * Bound to text3, the last of the three columns.
     */
    TextView plusMinus;

    public PlayerCareerHockeySectionHolder(View view) {
        super(view);
        // Fields must be bound here, before any bindData call, since bindData uses them directly.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerCareerHockeySectionItem playercareerHockeySectionItem) {
        // Other view types leave the texts as they were.
        if (playercareerHockeySectionItem.getViewType() == PlayerCareerHockeySectionItem.VIEW_TYPE_SUMMARY) {
            matches.setText(String.valueOf(playercareerHockeySectionItem.getMatches()));
            goals.setText(String.valueOf(playercareerHockeySectionItem.getGoals()));
            plusMinus.setText(String.valueOf(playercareerHockeySectionItem.getPlusMinus()));
        }
    }
}
