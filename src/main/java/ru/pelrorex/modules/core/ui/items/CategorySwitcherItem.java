/*
 * Wraps a Category as a switcher row. Its id and text are read from the category each time they
 * are asked for, so the item keeps no copies of its own.
 */
package ru.pelrorex.modules.core.ui.items;

import ru.pelrorex.modules.storage.model.categories.Category;

/**
 * Switcher row for a category, titled by the category's name.
 */
public class CategorySwitcherItem extends SwitcherItem {
    private final Category category;

    public CategorySwitcherItem(Category category) {
        super();
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public long getId() {
        return category.getId();
    }

    @Override
    public String getText() {
        return category.getName();
    }
}
