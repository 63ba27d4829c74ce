/*
 * Holds the same three counts as PlayerStatBasketballItem but extends Item directly, so it is not
 * a PlayerStatItem; its view type is its layout resource id.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import lombok.Data;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@Data
public class PlayerStatBasketballSummaryItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_basketball_player_stat_summary;

    public int min;
    public int scors;
    public int passes;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
