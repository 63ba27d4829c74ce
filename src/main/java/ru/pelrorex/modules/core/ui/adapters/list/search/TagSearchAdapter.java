/*
 * Shows favourite-tag search results and stub rows in a RecyclerView with stable ids. Each item's
 * view type is the layout id to inflate and also picks the holder; binding comes from the base
 * adapter.
 */
package ru.pelrorex.modules.core.ui.adapters.list.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.search.TourFavouriteTagItemHolder;
import ru.pelrorex.modules.core.ui.holders.search.TourFavouriteTagStubItemHolder;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.items.search.SearchFavoriteTagItem;
import ru.pelrorex.modules.core.ui.items.search.StubItem;

public class TagSearchAdapter extends BaseItemAdapter<Item> {

    private TourFavouriteTagItemHolder.FavouriteTagItemClickListener favouriteTagItemClickListener;

    public TagSearchAdapter() {
        // Stable ids come from each item's getId through the base adapter, which lets the
        // RecyclerView keep track of rows across data changes.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(viewType, parent, false);

        if (viewType == SearchFavoriteTagItem.VIEW_TYPE) {
            // The listener is read when the holder is created, so setFavouriteTagItemClickListener
            // must be called before rows appear; holders created earlier keep the value they were
            // given.
            return new TourFavouriteTagItemHolder(view, favouriteTagItemClickListener);

        } else if (viewType == StubItem.VIEW_TYPE) {
            return new TourFavouriteTagStubItemHolder(view);

        } else {
            // Any other view type fails with an exception, after its layout has already been
            // inflated.
            throw new IllegalStateException("type not supported");
        }
    }

    public void setFavouriteTagItemClickListener(TourFavouriteTagItemHolder.FavouriteTagItemClickListener callback) {
        favouriteTagItemClickListener = callback;
    }
}
