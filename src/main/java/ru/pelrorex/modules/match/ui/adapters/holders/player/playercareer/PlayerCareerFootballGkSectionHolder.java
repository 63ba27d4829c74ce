/*
 * Shows one row of a football goalkeeper career summary: match count, goals and the getSm value.
 * These are written only for items of the summary view type.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerFootballGkSectionItem;

public class PlayerCareerFootballGkSectionHolder extends BaseItemHolder<PlayerCareerFootballGkSectionItem> {

    TextView goals;
    TextView matches;
    /**
     * Bound to text2, so it sits between matches and goals on screen even though bindData writes
     * it last.
     */
    TextView sm;

    public PlayerCareerFootballGkSectionHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerCareerFootballGkSectionItem playercareerFootballGkSectionItem) {
        // Items of other view types leave the texts unchanged.
        if (playercareerFootballGkSectionItem.getViewType() == PlayerCareerFootballGkSectionItem.VIEW_TYPE_SUMMARY) {
            matches.setText(String.valueOf(playercareerFootballGkSectionItem.getMatches()));
            goals.setText(String.valueOf(playercareerFootballGkSectionItem.getGoals()));
            sm.setText(String.valueOf(playercareerFootballGkSectionItem.getSm()));
        }
    }
}
