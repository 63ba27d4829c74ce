/*
 * Shows one row of a hockey goalkeeper career summary: matches, goals per 60 minutes and the
 * getWitewashMatches value in sm. These are filled in only for summary items.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playercareer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playercareer.PlayerCareerHockeyGkSectionItem;

public class PlayerCareerHockeyGkSectionHolder extends BaseItemHolder<PlayerCareerHockeyGkSectionItem> {

    /**
     * Shown in text2, between matches in text1 and sm in text3.
     */
    TextView goalsPer60Min;
    TextView matches;
    TextView sm;

    public PlayerCareerHockeyGkSectionHolder(View view) {
        super(view);
        // Binding has to finish before bindData runs, because bindData writes to all three fields
        // without checking them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void bindData(PlayerCareerHockeyGkSectionItem playercareerHockeyGkSectionItem) {
        // Items that are not summary items leave the texts untouched.
        if (playercareerHockeyGkSectionItem.getViewType() == PlayerCareerHockeyGkSectionItem.VIEW_TYPE_SUMMARY) {
            matches.setText(String.valueOf(playercareerHockeyGkSectionItem.getMatches()));
            goalsPer60Min.setText(String.valueOf(playercareerHockeyGkSectionItem.getGoals60Min()));
            sm.setText(String.valueOf(playercareerHockeyGkSectionItem.getWitewashMatches()));
        }
    }
}
