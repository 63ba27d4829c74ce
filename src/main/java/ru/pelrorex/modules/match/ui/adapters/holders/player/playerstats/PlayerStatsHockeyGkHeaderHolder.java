/*
 * Holds the goalkeeper header row; its view is displayed unchanged because bindData leaves the
 * item unused and sets no text or state.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyGkHeaderItem;

public class PlayerStatsHockeyGkHeaderHolder extends BaseItemHolder<PlayerStatHockeyGkHeaderItem> {

    public PlayerStatsHockeyGkHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayerStatHockeyGkHeaderItem playerStatHockeyGkHeaderItem) {
    }
}
