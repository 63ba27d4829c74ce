/*
 * Shows a team stats section's title by putting the item's label into the layout's label view,
 * found once when the holder is built.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamstats;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamstats.TeamStatsSectionItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Section title above a team stats table.
 */
public class TeamStatsSectionHolder extends BaseItemHolder<TeamStatsSectionItem> {

    private TextView label;

    public TeamStatsSectionHolder(View itemView) {
        super(itemView);

        // Looked up once here so that each bind only sets text.
        label = Views.find(itemView, R.id.label);
    }

    @Override
    public void bindData(TeamStatsSectionItem item) {
        // Called again on every rebind, so the label always matches the current item.
        label.setText(item.getLabel());
    }
}
