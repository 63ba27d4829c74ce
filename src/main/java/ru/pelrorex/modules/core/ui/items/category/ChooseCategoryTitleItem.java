/*
 * A header row holding a plain title string. It passes no id, so its id stays 0, and every title
 * item shares that id.
 */
package ru.pelrorex.modules.core.ui.items.category;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.items.Item;

/**
 * Title of a group of categories.
 */
public class ChooseCategoryTitleItem extends Item {
    public static final int VIEW_TYPE_TITLE = R.layout.item_choose_category_title;

    private final String title;

    public ChooseCategoryTitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_TITLE;
    }
}
