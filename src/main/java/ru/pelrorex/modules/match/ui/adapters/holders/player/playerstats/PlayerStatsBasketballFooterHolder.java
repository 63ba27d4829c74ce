/*
 * Holds the basketball footer row; bindData does nothing, so the row shows the inflated layout
 * unchanged and ignores any data on the item.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatBasketballFooterItem;

public class PlayerStatsBasketballFooterHolder extends BaseItemHolder<PlayerStatBasketballFooterItem> {

    public PlayerStatsBasketballFooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayerStatBasketballFooterItem item) {

    }
}
