/*
 * Header item for the football players table, which differs from the other header items only in
 * its layout.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.match.R;

/**
 * Players table header with the football columns.
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TeamStatsFootballHeaderItem extends TeamStatsHeaderItem {

    /**
     * Returned as the view type, which selects this header's layout.
     */
    public static final int VIEW_TYPE = R.layout.item_team_stats_football_header;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
