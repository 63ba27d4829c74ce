/*
 * List item for the header row of a team line-up; it carries no data, and its view type is the
 * header layout resource id.
 */
package ru.pelrorex.modules.match.ui.items.teamlineup;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class TeamLineUpHeaderItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_lineup_header;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
