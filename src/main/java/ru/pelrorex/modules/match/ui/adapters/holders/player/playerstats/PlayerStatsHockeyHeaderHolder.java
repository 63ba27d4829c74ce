/*
 * Holds the skater hockey header row; bindData does nothing with its item, so the row keeps
 * exactly what its layout defines.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyHeaderItem;

public class PlayerStatsHockeyHeaderHolder extends BaseItemHolder<PlayerStatHockeyHeaderItem> {

    public PlayerStatsHockeyHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayerStatHockeyHeaderItem playerStatHockeyHeaderItem) {
    }
}
