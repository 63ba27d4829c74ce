package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * The football pitch with the line-ups placed on it, shown above the line-up table.
 */
public class FootballGroundItem extends Item {

    /**
     * The layout id doubles as the view type.
     */
    public static final int VIEW_TYPE = R.layout.item_football_ground_legacy;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
