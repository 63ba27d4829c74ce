/*
 * A section header for a match lineup table. It reuses TableSectionItem with one of three sport
 * layouts.
 */
package ru.pelrorex.modules.match.legacy.ui.items.match;

import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;

public class LegacyMatchLineUpSectionItem extends TableSectionItem {

    public static final int VIEW_TYPE_HOCKEY_PLAYER = ru.pelrorex.modules.match.R.layout.item_match_lineup_section_hockey_player;
    public static final int VIEW_TYPE_HOCKEY_GOALKEEPER = ru.pelrorex.modules.match.R.layout.item_match_lineup_section_hockey_goalkeeper;
    public static final int VIEW_TYPE_FOOTBALL = ru.pelrorex.modules.match.R.layout.item_match_lineup_section_football;

    public LegacyMatchLineUpSectionItem(int viewType) {
        // total is fixed to false, so isTotal() returns false for every lineup header.
        super(viewType, false);
    }
}
