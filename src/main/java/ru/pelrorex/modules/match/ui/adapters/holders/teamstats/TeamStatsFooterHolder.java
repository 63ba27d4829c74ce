/*
 * Shows the footer text of the stats table as the item supplies it.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsFooterItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Footer with the legend of the columns' abbreviations.
 */
public class TeamStatsFooterHolder extends BaseItemHolder<TeamStatsFooterItem> {

    private TextView footerText;

    public TeamStatsFooterHolder(View itemView) {
        super(itemView);

        footerText = Views.find(itemView, R.id.footer_text);
    }

    @Override
    public void bindData(TeamStatsFooterItem item) {
        // The text comes whole from the item, so the holder has no formatting of its own.
        footerText.setText(item.getFooterText());
    }
}
