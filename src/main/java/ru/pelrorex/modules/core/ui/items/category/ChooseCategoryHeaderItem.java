/*
 * Header entry of the category chooser; getViewType returns the same layout id that
 * VIEW_TYPE_HEADER exposes.
 */
package ru.pelrorex.modules.core.ui.items.category;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.items.Item;

public class ChooseCategoryHeaderItem extends Item {
    public static final int VIEW_TYPE_HEADER = R.layout.item_choose_category_header;

    @Override
    public int getViewType() {
        return R.layout.item_choose_category_header;
    }
}
