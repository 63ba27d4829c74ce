/*
 * Common base for item-list adapters. Rows come from the inherited item list, each item supplies
 * its own id and view type, and binding casts every holder to BaseItemHolder and passes it the
 * item at that position.
 */
package ru.pelrorex.modules.core.ui.adapters.list.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.ui.adapter.list.BaseAdapter;

public abstract class BaseItemAdapter<T extends Item> extends BaseAdapter<T> {

    public List<T> getItems(int viewType) {
        // Returns only the items whose view type equals the given one, in list order.
        return CollectionUtils.filter(getItems(), item -> item.getViewType() == viewType);
    }

    @Override
    public long getItemId(int position) {
        return getItems().get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions map to view type 0 instead of throwing.
        if (position < 0 || position >= getItems().size())
            return 0;

        return getItems().get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseItemHolder) holder).bindData(getItem(position));
    }
}
