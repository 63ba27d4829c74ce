/*
 * The item's layout resource is also its view type, so the adapter inflates that layout directly.
 */
package ru.pelrorex.modules.feed.extended.ui.items.personalsearch;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;

/**
 * The tag search field row.
 */
public class PersonalSearchViewItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_personal_search_view;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
