package ru.pelrorex.modules.match.ui.items.teamtable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Legend under a standings table: the zone markers' meaning and the columns' abbreviations.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
public class TableTournamentFooterItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_table_footer;
    public static final int VIEW_TYPE_KHL_NHL = R.layout.item_table_footer_khl_nhl;

    /**
     * The generated getViewType returns the constructor argument and serves as the override, so
     * pass VIEW_TYPE or VIEW_TYPE_KHL_NHL.
     */
    @Getter
    private final int viewType;

    public TableTournamentFooterItem(int viewType) {
        this.viewType = viewType;
    }
}
