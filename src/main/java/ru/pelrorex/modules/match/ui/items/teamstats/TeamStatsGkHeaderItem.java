package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Column captions of the goalkeepers' table; it carries no data, so all such headers are equal.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class TeamStatsGkHeaderItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_stats_goalkeeper_header;

    /**
     * The layout resource id doubles as the view type; this header is a plain Item, not a
     * TeamStatsHeaderItem.
     */
    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
