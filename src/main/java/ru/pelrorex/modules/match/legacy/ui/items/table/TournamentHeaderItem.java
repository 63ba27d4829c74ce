package ru.pelrorex.modules.match.legacy.ui.items.table;

import ru.pelrorex.modules.match.R;

/**
 * Column titles over a group of the tournament table; the first holds the group's name.
 */
public class TournamentHeaderItem extends TableSectionItem {

    public static final int VIEW_TYPE = R.layout.item_tournament_table_header;

    public TournamentHeaderItem(String[] headers) {
        // Never a total row; headers[0] is the group's name and the rest are column titles.
        super(VIEW_TYPE, false);
        setValues(headers);
    }
}
