/*
 * Fills a totals row of a team stats table with three values, each under a caption. The
 * constructor finds the six text views once, and bindData writes into them for each item. Values
 * are always written. A caption is written only when the item supplies one; otherwise the caption
 * view keeps the text it already has.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsSummaryItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Totals row of a team stats table: matches and two more stats, each under its label. A label the
 * item leaves unset keeps the layout's caption.
 */
public class TeamStatsSummaryHolder extends BaseItemHolder<TeamStatsSummaryItem> {

    private TextView matchesLabel;
    private TextView matches;
    private TextView stat1Label;
    private TextView stat1;
    private TextView stat2Label;
    private TextView stat2;

    public TeamStatsSummaryHolder(View itemView) {
        super(itemView);

        // Each value view has a separate caption view, so captions and values can be set
        // independently.
        matchesLabel = Views.find(itemView, R.id.matches_label);
        matches = Views.find(itemView, R.id.matches);
        stat1Label = Views.find(itemView, R.id.stat1_label);
        stat1 = Views.find(itemView, R.id.stat1);
        stat2Label = Views.find(itemView, R.id.stat2_label);
        stat2 = Views.find(itemView, R.id.stat2);
    }

    @Override
    public void bindData(TeamStatsSummaryItem item) {
        // A null label is skipped rather than written, so the caption text already in the view
        // stays; a non-null empty label does replace it.
        if (item.getMatchesLabel() != null) {
            matchesLabel.setText(item.getMatchesLabel());
        }
        // Values are set with no null check, unlike the captions.
        matches.setText(item.getMatches());
        if (item.getStat1Label() != null) {
            stat1Label.setText(item.getStat1Label());
        }
        stat1.setText(item.getStat1());
        if (item.getStat2Label() != null) {
            stat2Label.setText(item.getStat2Label());
        }
        stat2.setText(item.getStat2());
    }
}
