/*
 * Marks the footer row of a football goalkeeper stat list; it has no fields and returns its layout
 * resource id as its view type.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import lombok.Data;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@Data
public class PlayerStatFootballGkFooterItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_footbal_gk_player_stat_footer;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
