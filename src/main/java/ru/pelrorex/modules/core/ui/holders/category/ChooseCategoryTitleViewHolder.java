/*
 * Holds the title text view of a category-group header row, found once per holder in the
 * constructor and refilled from the item's title each time the row is bound.
 */
package ru.pelrorex.modules.core.ui.holders.category;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.category.ChooseCategoryTitleItem;
import ru.pelrorex.modules.utils.ui.Views;

public class ChooseCategoryTitleViewHolder extends BaseItemHolder<ChooseCategoryTitleItem> {

    private TextView title;

    public ChooseCategoryTitleViewHolder(View itemView) {
        super(itemView);
        title = Views.find(itemView, R.id.title);
    }

    @Override
    public void bindData(ChooseCategoryTitleItem item) {
        title.setText(item.getTitle());
    }
}
