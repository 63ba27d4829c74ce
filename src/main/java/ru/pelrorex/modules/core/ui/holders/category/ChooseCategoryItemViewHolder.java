/*
 * Shows one category as a text label with a checkbox in a list of choosable categories. bindData
 * stores the item and copies its name and checked flag into the views. A tap anywhere on the row
 * flips the checkbox, writes the new state back into the item and reports the category and state
 * to the callback, if one was given.
 */
package ru.pelrorex.modules.core.ui.holders.category;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.category.ChooseCategoryItem;
import ru.pelrorex.modules.storage.model.categories.Category;
import ru.pelrorex.modules.utils.ui.Views;

public class ChooseCategoryItemViewHolder extends BaseItemHolder<ChooseCategoryItem> {

    private ChooseCategoryItem item;
    private TextView text;
    private CheckBox checkBox;
    private ChooseCategoryCallback callback;

    public ChooseCategoryItemViewHolder(View itemView, ChooseCategoryCallback callback) {
        super(itemView);
        text = Views.find(itemView, R.id.text);
        checkBox = Views.find(itemView, R.id.checkbox);

        this.callback = callback;
        // The new checkbox state is written to the item, so a later rebind of this row restores it
        // from there.
        itemView.setOnClickListener(v -> {
            checkBox.setChecked(!checkBox.isChecked());
            item.setChecked(checkBox.isChecked());
            onChosen(checkBox.isChecked());
        });
    }

    @Override
    public void bindData(ChooseCategoryItem item) {
        this.item = item;
        Category category = item.getCategory();
        text.setText(category.getName());
        checkBox.setChecked(item.isChecked());
    }

    private void onChosen(boolean isChecked) {
        if (callback != null) {
            callback.onCategoryChosen(item.getCategory(), isChecked);
        }
    }

    public interface ChooseCategoryCallback {
        void onCategoryChosen(Category category, boolean isChecked);
    }
}
