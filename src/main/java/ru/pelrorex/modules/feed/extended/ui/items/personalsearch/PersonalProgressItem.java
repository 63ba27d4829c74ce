package ru.pelrorex.modules.feed.extended.ui.items.personalsearch;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.extended.R;

/**
 * Shown in place of results while a tag search runs.
 */
public class PersonalProgressItem extends Item {
    /**
     * The view type is this layout id, so it must stay distinct from other items' types.
     */
    public static final int VIEW_TYPE = R.layout.item_personal_search_progress;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
