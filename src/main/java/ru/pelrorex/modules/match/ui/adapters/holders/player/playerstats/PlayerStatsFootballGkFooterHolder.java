/*
 * Holds the goalkeeper footer row in football stats; bindData reads nothing from the item and
 * leaves the layout unchanged.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkFooterItem;

public class PlayerStatsFootballGkFooterHolder extends BaseItemHolder<PlayerStatFootballGkFooterItem> {

    public PlayerStatsFootballGkFooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayerStatFootballGkFooterItem item) {

    }
}
