/*
 * Holder for the lineup header row; the row's layout carries all its content, so binding an item
 * changes nothing on screen.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.teamlineup;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpHeaderItem;

public class HeaderViewHolder extends BaseItemHolder<TeamLineUpHeaderItem> {

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(TeamLineUpHeaderItem item) {
        //do nothing
    }
}
