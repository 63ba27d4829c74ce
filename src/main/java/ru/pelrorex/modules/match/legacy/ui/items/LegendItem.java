/*
 * A legend row whose view type picks the layout: VIEW_TYPE by default, or the team-stat variant
 * through the second constructor. values holds one text per legend column, for the holder to fill.
 */
package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Explanation of a table's column abbreviations, one text per legend column.
 */
public class LegendItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_legend;
    public static final int VIEW_TYPE_TEAM_STAT_PLAYER = R.layout.item_legend_team_stat;

    private final int viewType;
    /**
     * Public and set once; a holder reads it directly, with no getter.
     */
    public final CharSequence[] values;

    public LegendItem(CharSequence[] values) {
        this(VIEW_TYPE, values);
    }

    public LegendItem(int viewType, CharSequence[] values) {
        this.viewType = viewType;
        this.values = values;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean shouldDrawDecorationBefore() {
        return false;
    }
}
