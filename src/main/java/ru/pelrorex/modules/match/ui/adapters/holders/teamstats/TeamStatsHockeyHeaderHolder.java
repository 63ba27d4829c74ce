package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsHockeyHeaderItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Header of the hockey players table: the table name over the column captions of the layout.
 */
public class TeamStatsHockeyHeaderHolder extends BaseItemHolder<TeamStatsHockeyHeaderItem> {

    private TextView header;

    public TeamStatsHockeyHeaderHolder(View itemView) {
        super(itemView);

        header = Views.find(itemView, R.id.header);
    }

    @Override
    public void bindData(TeamStatsHockeyHeaderItem item) {
        // Only the table name comes from the item; the column captions below it are fixed in the
        // layout.
        header.setText(item.getHeader());
    }
}
