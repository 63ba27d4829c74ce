/*
 * Builds the rows of a category-choosing list from four item kinds: header, title, selectable item
 * and divider. Each row's view type is both the layout id to inflate and the key that picks the
 * holder. Binding is left to the base adapter, which hands each item to its holder. Only the
 * selectable item rows receive the callback supplied at construction.
 */
package ru.pelrorex.modules.core.ui.adapters.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.SimpleItemViewHolder;
import ru.pelrorex.modules.core.ui.holders.category.ChooseCategoryItemViewHolder;
import ru.pelrorex.modules.core.ui.holders.category.ChooseCategoryTitleViewHolder;
import ru.pelrorex.modules.core.ui.items.CategoryDividerItem;
import ru.pelrorex.modules.core.ui.items.category.ChooseCategoryHeaderItem;
import ru.pelrorex.modules.core.ui.items.category.ChooseCategoryItem;
import ru.pelrorex.modules.core.ui.items.category.ChooseCategoryTitleItem;

public class ChooseCategoriesAdapter extends BaseItemAdapter {

    private ChooseCategoryAdapterCallback adapterCallback;

    public ChooseCategoriesAdapter(final ChooseCategoryAdapterCallback callback) {
        adapterCallback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(viewType, parent, false);
        // Header and divider rows share the plain SimpleItemViewHolder because they need no
        // callback; a view type matching none of the four falls through to the null return after
        // its layout has already been inflated.
        if (viewType == ChooseCategoryHeaderItem.VIEW_TYPE_HEADER) {
            return new SimpleItemViewHolder(view);
        } else if (viewType == ChooseCategoryTitleItem.VIEW_TYPE_TITLE) {
            return new ChooseCategoryTitleViewHolder(view);
        } else if (viewType == ChooseCategoryItem.VIEW_TYPE_ITEM) {
            return new ChooseCategoryItemViewHolder(view, adapterCallback);
        } else if (viewType == CategoryDividerItem.VIEW_TYPE_DIVIDER) {
            return new SimpleItemViewHolder(view);
        }
        return null;
    }

    /**
     * Callback type for clicks on selectable rows. It adds nothing to the holder's own callback,
     * so users of the adapter depend only on this nested type.
     */
    public interface ChooseCategoryAdapterCallback extends ChooseCategoryItemViewHolder.ChooseCategoryCallback {
    }
}
