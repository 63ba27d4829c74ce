/*
 * Lists personal tag search results below two fixed header rows: a text row at position 0 and a
 * search-input row at position 1. Every method that takes an adapter position shifts it by two
 * before using the base class list, and notifyItemChanged(Item) applies the same shift in reverse.
 * One Callback object serves both the search-input holder and the favourite-tag holders.
 */
package ru.pelrorex.modules.feed.extended.ui.adapters.pagers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.SimpleItemViewHolder;
import ru.pelrorex.modules.core.ui.holders.search.TourFavouriteTagItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.search.SearchFavoriteTagItem;
import ru.pelrorex.modules.feed.extended.ui.holders.personalsearch.PersonalSearchViewHolder;
import ru.pelrorex.modules.feed.extended.ui.items.personalsearch.PersonalProgressItem;
import ru.pelrorex.modules.feed.extended.ui.items.personalsearch.PersonalSearchTextItem;
import ru.pelrorex.modules.feed.extended.ui.items.personalsearch.PersonalSearchViewItem;
import ru.pelrorex.modules.feed.extended.ui.items.personalsearch.PersonalZeroDataItem;

public class PersonalTagSearchAdapter extends BaseItemAdapter<Item> {

    private Callback callback;
    /**
     * These header items are created once and returned from getItem for positions 0 and 1, so the
     * base list never contains them.
     */
    private Item textItem = new PersonalSearchTextItem();
    private Item editTextItem = new PersonalSearchViewItem();

    /**
     * Combines both holder callback types, so one object can be handed to both kinds of holder.
     */
    public interface Callback extends PersonalSearchViewHolder.Callback,
            TourFavouriteTagItemHolder.FavouriteTagItemClickListener {

    }

    public PersonalTagSearchAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == PersonalSearchViewItem.VIEW_TYPE) {
            return new PersonalSearchViewHolder(view, callback);
        } else if (viewType == SearchFavoriteTagItem.VIEW_TYPE) {
            return new TourFavouriteTagItemHolder(view, callback);
        } else if (viewType == PersonalSearchTextItem.VIEW_TYPE ||
                viewType == PersonalZeroDataItem.VIEW_TYPE ||
                viewType == PersonalProgressItem.VIEW_TYPE) {
            return new SimpleItemViewHolder(view);
        } else {
            // Any view type outside the listed ones fails at once, so a new item type must be
            // added here before it can be shown.
            throw new IllegalStateException("type not supported");
        }
    }

    @Override
    public int getItemCount() {
        // An empty result list still yields 2 rows, so the headers are always shown.
        return super.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return PersonalSearchTextItem.VIEW_TYPE;
        } else if (position == 1) {
            return PersonalSearchViewItem.VIEW_TYPE;
        }
        // Later positions map to the base list minus the two headers; for example, position 5
        // reads base index 3.
        return super.getItemViewType(position - 2);
    }

    @Override
    public Item getItem(int position) {
        if (position == 0) {
            return textItem;
        } else if (position == 1) {
            return editTextItem;
        }
        return super.getItem(position - 2);
    }

    /**
     * Translates an item back to its adapter position. The headers map to their fixed rows, and a
     * list item maps to its base index plus 2, so base index 0 refreshes row 2.
     */
    public void notifyItemChanged(Item item) {
        int viewType = item.getViewType();
        if (viewType == PersonalSearchTextItem.VIEW_TYPE) {
            notifyItemChanged(0);
        } else if (viewType == PersonalSearchViewItem.VIEW_TYPE) {
            notifyItemChanged(1);
        } else {
            notifyItemChanged(getPosition(item) + 2);
        }
    }

    /**
     * Scans from the top and returns the first row whose item reports the search-view type, or -1
     * when none does.
     */
    public int getEditTextPosition() {
        for (int i = 0; i<getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getViewType() == PersonalSearchViewItem.VIEW_TYPE) {
                return i;
            }
        }
        return -1;
    }
}
