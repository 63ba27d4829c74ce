/*
 * Holds a hockey footer row whose view stays as laid out; bindData ignores its item, so nothing in
 * the row changes between binds.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.player.playerstat.PlayerStatHockeyFooterItem;

public class PlayerStatsHockeyFooterHolder extends BaseItemHolder<PlayerStatHockeyFooterItem> {

    public PlayerStatsHockeyFooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PlayerStatHockeyFooterItem playerStatHockeyFooterItem) {
    }
}
