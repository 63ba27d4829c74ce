package ru.pelrorex.modules.match.ui.adapters.holders.teamtable;

import android.view.View;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentFooterItem;

/**
 * Legend under a standings table; its texts are fixed in the layout.
 */
public class TableTournamentFooterHolder extends BaseItemHolder<TableTournamentFooterItem> {

    /**
     * It holds no view references because nothing here changes from item to item.
     */
    public TableTournamentFooterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(TableTournamentFooterItem item) {
        // The footer's legend is static text of the layout.
    }
}
