/*
 * Holds the goalkeeper header row in football stats; binding is a no-op, so the row looks the same
 * whatever item it gets.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatFootballGkHeaderItem;

public class PlayerStatsFootballGkHeaderHolder extends BaseItemHolder<PlayerStatFootballGkHeaderItem> {

    public PlayerStatsFootballGkHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayerStatFootballGkHeaderItem item) {

    }
}
