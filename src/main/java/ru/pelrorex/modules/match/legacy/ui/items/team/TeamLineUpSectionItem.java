package ru.pelrorex.modules.match.legacy.ui.items.team;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Title of a group of a team's line-up, e.g. its goalkeepers.
 */
public class TeamLineUpSectionItem extends Item {

    /**
     * The layout resource id serves as the view type.
     */
    public static final int VIEW_TYPE = R.layout.item_team_lineup_section_legacy;

    /**
     * Public and final, so it is read directly and cannot change after construction.
     */
    public final String name;

    public TeamLineUpSectionItem(String name) {
        this.name = name;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
