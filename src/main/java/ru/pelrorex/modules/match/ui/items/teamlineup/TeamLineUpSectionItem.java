/*
 * Immutable line-up section item carrying a name and id, built through Lombok's two-argument
 * constructor for the final fields; its generated getId supplies the item id.
 */
package ru.pelrorex.modules.match.ui.items.teamlineup;

import lombok.Data;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@Data
public class TeamLineUpSectionItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_lineup_section;

    private final String name;
    private final long id;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
