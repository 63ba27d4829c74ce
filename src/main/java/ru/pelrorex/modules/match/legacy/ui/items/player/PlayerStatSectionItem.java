/*
 * A section row of a player's match statistics. The view type, generic or hockey, and the total
 * flag go straight to the table section base.
 */
package ru.pelrorex.modules.match.legacy.ui.items.player;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;

/**
 * Header or total row of a player's match statistics.
 */
public class PlayerStatSectionItem extends TableSectionItem {

    public static final int VIEW_TYPE = R.layout.item_player_stat_section;
    public static final int VIEW_TYPE_HOCKEY = R.layout.hockey_item_player_stat_section;

    public PlayerStatSectionItem(int viewType, boolean total) {
        super(viewType, total);
    }
}
