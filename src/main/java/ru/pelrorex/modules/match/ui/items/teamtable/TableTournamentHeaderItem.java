/*
 * Column-caption item over a standings table. Its layout is fixed at construction and returned as
 * its view type, and groupName is the only value that can change after that.
 */
package ru.pelrorex.modules.match.ui.items.teamtable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Column captions over a standings table; for grouped tables it also names the group or
 * conference.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
@Data
public class TableTournamentHeaderItem extends Item {

    /**
     * The simple layout has no group name view, so groupName is not shown for it.
     */
    public static final int VIEW_TYPE_HEADER_SIMPLE = R.layout.item_table_header_simple;
    public static final int VIEW_TYPE_HEADER = R.layout.item_table_header;
    public static final int VIEW_TYPE_HEADER_KHL_NHL = R.layout.item_table_header_khl_nhl;

    private final int viewType;

    /**
     * Shown only by layouts with a group name line, and hidden there when null or empty.
     */
    private String groupName;

    public TableTournamentHeaderItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
