package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsGkHeaderItem;

/**
 * Goalkeepers' table header: the captions are fixed in the layout, so there is nothing to bind.
 */
public class TeamStatsGkHeaderHolder extends BaseItemHolder<TeamStatsGkHeaderItem> {

    /**
     * This holder reads nothing from the item; the item only selects this layout.
     */
    public TeamStatsGkHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(TeamStatsGkHeaderItem item) {
        // The layout holds static captions only.
    }
}
