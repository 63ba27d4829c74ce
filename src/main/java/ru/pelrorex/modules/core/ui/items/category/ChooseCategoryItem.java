/*
 * A selectable category row whose id is the category's id, so row ids follow the categories. The
 * checked flag is its only mutable state and is changed in place.
 */
package ru.pelrorex.modules.core.ui.items.category;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.storage.model.categories.Category;

/**
 * A category row with a check box that tells whether the category is a favourite.
 */
public class ChooseCategoryItem extends Item {
    public static final int VIEW_TYPE_ITEM = R.layout.item_choose_category;

    private final Category category;
    private boolean checked;

    public ChooseCategoryItem(Category category, boolean checked) {
        super(category.getId());
        this.category = category;
        this.checked = checked;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes this item itself, so every holder of the item sees the new state without a new item
     * being made.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE_ITEM;
    }
}
