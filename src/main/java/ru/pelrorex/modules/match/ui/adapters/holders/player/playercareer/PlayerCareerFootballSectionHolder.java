/*
 * Shows one row of a football outfield career summary: matches, goals and goal passes. They are
 * set only when the item has the summary view type.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerFootballSectionItem;

public class PlayerCareerFootballSectionHolder extends BaseItemHolder<PlayerCareerFootballSectionItem> {

    TextView goals;
    /**
     * Holds the goal passes count, which is shown in text3.
     */
    TextView gp;
    TextView matches;

    public PlayerCareerFootballSectionHolder(View view) {
        super(view);
        // Fields must be bound here, before bindData, because bindData uses them without a null
        // check.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerCareerFootballSectionItem playercareerFootballSectionItem) {
        // For other view types the texts stay as before.
        if (playercareerFootballSectionItem.getViewType() == PlayerCareerFootballSectionItem.VIEW_TYPE_SUMMARY) {
            matches.setText(String.valueOf(playercareerFootballSectionItem.getMatches()));
            goals.setText(String.valueOf(playercareerFootballSectionItem.getGoals()));
            gp.setText(String.valueOf(playercareerFootballSectionItem.getGoalPasses()));
        }
    }
}
