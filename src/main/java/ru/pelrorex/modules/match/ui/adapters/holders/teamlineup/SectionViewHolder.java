/*
 * Holder for a lineup section row: the constructor finds the name label once, and each bind writes
 * the item's name into it, so a recycled row never keeps a stale section title.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamlineup;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpSectionItem;
import ru.pelrorex.modules.utils.ui.Views;

public class SectionViewHolder extends BaseItemHolder<TeamLineUpSectionItem> {
    private TextView nameText;

    public SectionViewHolder(View itemView) {
        super(itemView);

        nameText = Views.find(itemView, R.id.section_name);
    }

    @Override
    public void bindData(TeamLineUpSectionItem item) {
        nameText.setText(item.getName());
    }
}
