/*
 * A section row of a career table. The caller passes one of the three layout constants as the view
 * type, along with whether the row is a total, and both go unchanged to the table section base.
 */
package ru.pelrorex.modules.match.legacy.ui.items.player;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;

/**
 * Header or total row of a player's career table.
 */
public class PlayerCareerSectionItem extends TableSectionItem {

    public static final int VIEW_TYPE = R.layout.item_player_career_section;
    public static final int VIEW_TYPE_HOCKEY = R.layout.hockey_item_player_career_section;
    public static final int VIEW_TYPE_HOCKEY_GOALKEEPER = R.layout.hockey_item_player_career_goalkeeper_section;

    public PlayerCareerSectionItem(int viewType, boolean total) {
        super(viewType, total);
    }
}
