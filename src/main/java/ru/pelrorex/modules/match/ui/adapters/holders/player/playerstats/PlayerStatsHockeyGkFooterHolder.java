/*
 * Holds a goalkeeper footer row that only shows its inflated layout; bindData reads nothing from
 * the item and updates no view.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkFooterItem;

public class PlayerStatsHockeyGkFooterHolder extends BaseItemHolder<PlayerStatHockeyGkFooterItem> {

    public PlayerStatsHockeyGkFooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayerStatHockeyGkFooterItem playerStatHockeyGkFooterItem) {
    }
}
