/*
 * Mirrors the four goalkeeper counts of PlayerStatFootballGkItem but extends Item directly rather
 * than PlayerStatItem; @Data adds accessors, equals, hashCode and toString, and the layout
 * resource id serves as its view type.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import lombok.Data;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@Data
public class PlayerStatFootballGkSummaryItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_footbal_gk_player_stat_summary;

    public int min;
    public int redCards;
    public int yellowCards;
    public int concededGoals;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
