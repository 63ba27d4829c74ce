/*
 * Provides an abstract RecyclerView adapter that shows a fixed array of header items followed by a
 * list of body items, as one run of positions. Positions below the header count map into the
 * header array, and the rest map into the list offset by that count, so getItem, indexOfItem and
 * notifyItemChanged(long) all shift by headerItems.length. Replacing either block goes through
 * notifyItemsChanged, which reports changed, inserted or removed ranges instead of a full refresh.
 * Concrete subclasses create and bind the holders, using the bind helpers for section and legend
 * rows.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.legacy.ui.holders.LegendViewHolder;
import ru.pelrorex.modules.match.legacy.ui.holders.SectionViewHolder;
import ru.pelrorex.modules.match.legacy.ui.items.LegendItem;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;

public abstract class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CustomItemAdapter {

    /**
     * Starts empty so counts and lookups work before any setter is called.
     */
    private Item[] headerItems = {};
    private List<Item> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return headerItems.length + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    public int getHeaderItemCount() {
        return headerItems.length;
    }

    /**
     * Inserting or removing at the end of the header block also shifts every body position, which
     * RecyclerView works out from those range notifications.
     */
    public void setHeaderItems(Item... headerItems) {
        int oldItemCount = this.headerItems.length;
        this.headerItems = headerItems;
        notifyItemsChanged(0, oldItemCount, headerItems.length);
    }

    public void setItems(List<Item> itemsList) {
        int oldItemCount = items.size();
        // The list is kept by reference, so a later addItem appends to the caller's list.
        this.items = itemsList;
        notifyItemsChanged(headerItems.length, oldItemCount, itemsList.size());
    }

    public void addItem(Item item) {
        // Read before the add, the total count is the new item's position: with 2 headers and 3
        // items the new item lands at position 5.
        int position = getItemCount();
        items.add(item);
        notifyItemInserted(position);
    }

    @Override
    public Item getItem(int position) {
        int headerCount = headerItems.length;
        // With 2 headers, position 1 reads headerItems[1] and position 4 reads items.get(2).
        return position < headerCount ? headerItems[position] : items.get(position - headerCount);
    }

    /**
     * Searches only the body list and returns the adapter position including the header offset, or
     * -1 when no id matches; header items are never matched.
     */
    public int indexOfItem(long itemId) {
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            if (itemId == items.get(i).getId()) {
                return headerItems.length + i;
            }
        }
        return -1;
    }

    public void notifyItemChanged(long itemId) {
        int size = items.size();
        for (int i = 0; i < size; ++i) {
            // Stops at the first match, so duplicate ids refresh only the earliest row, and an
            // unknown id notifies nothing.
            if (itemId == items.get(i).getId()) {
                notifyItemChanged(headerItems.length + i);
                break;
            }
        }
    }

    protected void bind(SectionViewHolder viewHolder, TableSectionItem item) {
        viewHolder.bind(item);
    }

    protected void bind(LegendViewHolder viewHolder, Item item) {
        // The cast throws ClassCastException if the item is not a LegendItem.
        viewHolder.bind((LegendItem) item);
    }

    // Notifies a block starting at position whose size changed from oldItemCount to newItemCount.
    private void notifyItemsChanged(int position, int oldItemCount, int newItemCount) {
        // Growing from 3 to 5 sends changed(position, 3) and inserted(position + 3, 2); shrinking
        // from 5 to 2 sends changed(position, 2) and removed(position + 2, 3); an empty old block
        // sends only the insert.
        int difference = newItemCount - oldItemCount;
        if (difference >= 0) {
            if (oldItemCount > 0) {
                notifyItemRangeChanged(position, oldItemCount);
            }
            if (difference > 0) {
                notifyItemRangeInserted(position + oldItemCount, difference);
            }
        } else {
            if (newItemCount > 0) {
                notifyItemRangeChanged(position, newItemCount);
            }
            notifyItemRangeRemoved(position + newItemCount, -difference);
        }
    }
}
