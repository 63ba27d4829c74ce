/*
 * A header row for tournament statistics lists, built as a table section item with a chosen layout
 * id and the second super argument fixed to false.
 */
package ru.pelrorex.modules.match.legacy.ui.items.tournament;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;

public class TournamentStatSectionItem extends TableSectionItem {

    /**
     * Two header layouts are offered: the general one and the fouls variant.
     */
    public static final int VIEW_TYPE = R.layout.item_tournament_stat_header;
    public static final int VIEW_TYPE_FOULS = R.layout.item_tournament_stat_header_fouls;

    public TournamentStatSectionItem(int viewType) {
        super(viewType, false);
    }

}
