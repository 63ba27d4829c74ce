/*
 * Adds an optional loading footer to the end of a paged list. A showFooter flag makes getItemCount
 * report one extra slot, and the footer occupies the position equal to the raw item count. At that
 * position getItemViewType reports a reserved type, so subclasses can build the footer row with
 * onCreateFooterViewHolder. Callers toggle the footer through showLoadMoreFooter, which tells the
 * RecyclerView about the single inserted or removed slot.
 */
package ru.pelrorex.modules.core.ui.adapters.list.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.utils.ui.adapter.list.BaseAdapter;

public abstract class EndlessItemAdapter<T extends Item> extends BaseAdapter<T> {

    /**
     * Whether the footer slot is counted. It changes only through showLoadMoreFooter, which keeps
     * the item count and the RecyclerView notifications in step.
     */
    private boolean showFooter;

    public int getRawItemsCount() {
        return getItems() != null ? getItems().size() : 0;
    }

    @Override
    public int getItemCount() {
        if (getItems() != null)
            return showFooter ? getItems().size() + 1 : getItems().size();
        else
            return 0;
    }

    protected boolean isFooter(int position) {
        return position == getItems().size();
    }

    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_loading_footer, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public void showLoadMoreFooter(boolean show) {
        // A repeated call with the same value is ignored, so the RecyclerView never gets a second
        // insert or remove for the same slot.
        if (showFooter == show) return;
        showFooter = show;

        // The footer slot is at size, one after the last real item.
        if (show) {
            notifyItemInserted(getRawItemsCount());
        } else {
            notifyItemRemoved(getRawItemsCount());
        }
    }

    @Override
    public long getItemId(int position) {
        // The footer has no item of its own, so it reports the last real item's id; with three
        // items, position 3 returns the id at index 2.
        if (position >= getItems().size())
            return getItems().get(getItems().size() - 1).getId();
        else
            return getItems().get(position).getId();
    }

    @Nullable
    public T getItem(long id) {
        for (T item : getItems()) {
            if (item.getId() == id)
                return item;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return getFooterViewType();
        } else {
            if (position >= getItems().size())
                return 0;

            return getItems().get(position).getViewType();
        }
    }

    /**
     * Integer.MAX_VALUE is the reserved footer type, and isFooterViewType checks the same
     * constant, so overriding one also needs a matching override of the other.
     */
    protected int getFooterViewType() {
        return Integer.MAX_VALUE;
    }

    protected boolean isFooterViewType(int viewType) {
        return viewType == Integer.MAX_VALUE;
    }
}
