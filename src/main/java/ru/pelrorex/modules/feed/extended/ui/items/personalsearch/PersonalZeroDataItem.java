package ru.pelrorex.modules.feed.extended.ui.items.personalsearch;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;

/**
 * Shown in place of results when a tag search finds nothing.
 */
public class PersonalZeroDataItem extends Item {
    /**
     * The layout id serves as the view type, so it must stay unique among the list's items.
     */
    public static final int VIEW_TYPE = R.layout.item_personal_search_zero_data;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
