package ru.pelrorex.modules.feed.extended.ui.items.personalsearch;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;

/**
 * The explanation row above the tag search field.
 */
public class PersonalSearchTextItem extends Item {
    /**
     * The layout id doubles as the view type, so no two item types may share it.
     */
    public static final int VIEW_TYPE = R.layout.item_personal_search_text;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
