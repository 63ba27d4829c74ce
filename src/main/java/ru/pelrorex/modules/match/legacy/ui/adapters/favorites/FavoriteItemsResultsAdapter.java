/*
 * Lists search tag results with their star state in a RecyclerView, optionally preceded by one
 * header row whose text depends on the type given at construction. The header flag shifts every
 * position by one: getItemCount adds it, onBindViewHolder subtracts it before indexing items, and
 * updateItem adds it back when a caller names a list index. Clicks report the result and its list
 * index, not the adapter position, to the Listener. The items and the header flag can be saved
 * into a Bundle and restored from it.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.api.model.SearchTagResult;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.utils.ui.ViewUtils;

public class FavoriteItemsResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String KEY_ITEMS = "KEY_ITEMS";
    private static final String KEY_SHOW_POPULAR_HEADER = "KEY_SHOW_POPULAR_HEADER";

    /**
     * Null until setItems or a restore supplies a list; while null the adapter reports no rows.
     */
    private List<SearchTagResult> items;
    /**
     * Type code: 2 selects team logos and the teams header, 4 the players header; any other value
     * loads player logos and leaves the header text unset.
     */
    private final int type;
    private boolean showPopularHeader;
    private Listener listener;
    private final ImageLoader imageLoader;

    public FavoriteItemsResultsAdapter(int type, ImageLoader imageLoader) {
        this.type = type;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        // With 5 items and the header shown this gives 6 rows.
        return items != null ? (showPopularHeader ? items.size() + 1 : items.size()) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header and 1 an item row; position 0 becomes the header only while
        // the flag is on.
        return showPopularHeader && isPopularHeader(position) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolderResult;

        switch (viewType) {
            case 0:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_favorites_section, parent, false);
                viewHolderResult = new PopularHeaderHolder(headerView);
                break;
            case 1:
                View sectionView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_favorite_item_to_add, parent, false);
                viewHolderResult = new ItemHolder(sectionView);
                break;
            default:
                // getItemViewType only returns 0 or 1, so this branch is not reached by the
                // adapter's own types.
                viewHolderResult = null;
        }
        return viewHolderResult;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (showPopularHeader) {
            // Turns the adapter position into an index into items, so position 3 reads
            // items.get(2); the header row becomes -1, but the header branch does not use it.
            --position;
        }

        switch (viewHolder.getItemViewType()) {
            case 0:
                bindPopularHeader((PopularHeaderHolder) viewHolder);
                break;
            case 1:
                bindItem((ItemHolder) viewHolder, position);
                break;
        }
    }

    private void bindPopularHeader(PopularHeaderHolder viewholder) {
        switch (type) {
            case 2:
                viewholder.text.setText(R.string.popular_teams);
                break;
            case 4:
                viewholder.text.setText(R.string.popular_players);
                break;
        }
    }

    private void bindItem(ItemHolder viewHolder, int position) {
        final SearchTagResult result = items.get(position);

        ViewUtils.showHide(viewHolder.circleImage, viewHolder.image);
        if (type == 2) {
            imageLoader.loadTeamLogo(result.getImageUrl(), viewHolder.circleImage);
        } else {
            imageLoader.loadSmallPlayerLogo(result.getImageUrl(), viewHolder.circleImage);
        }

        // Falls back to the tag name when the result has no display name.
        if (result.getName() != null) {
            viewHolder.name.setText(result.getName());
        } else {
            viewHolder.name.setText(result.getTagName());
        }

        viewHolder.star.setSelected(result.isFavorite());

        // The lambda captures the list index, which is the form updateItem expects back; the
        // listener must be set before a row is tapped.
        viewHolder.itemView.setOnClickListener(v -> listener.onItemClick(result, position));
    }

    public void setItems(List<SearchTagResult> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItem(int position) {
        // Takes a list index and adds one while the header is shown, so index 0 refreshes adapter
        // position 1.
        notifyItemChanged(showPopularHeader ? position + 1 : position);
    }

    /**
     * Stores the flag without notifying; setItems, which calls notifyDataSetChanged, makes the
     * list reflect it.
     */
    public void setPopularHeaderShown(boolean showPopularHeader) {
        this.showPopularHeader = showPopularHeader;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void saveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_SHOW_POPULAR_HEADER, showPopularHeader);
        if (items != null) {
            // Copies into an ArrayList because putParcelableArrayList takes one; a null list is
            // simply not written.
            outState.putParcelableArrayList(KEY_ITEMS, new ArrayList<>(items));
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        // Missing keys come back as false and null, which leaves no rows; nothing is notified
        // here.
        showPopularHeader = savedInstanceState.getBoolean(KEY_SHOW_POPULAR_HEADER);
        items = savedInstanceState.getParcelableArrayList(KEY_ITEMS);
    }

    /**
     * Only consulted while the header flag is on; being protected, subclasses can move the header
     * elsewhere.
     */
    protected boolean isPopularHeader(int position) {
        return position == 0;
    }

    /**
     * Caches the row views once per inflated layout so binding does no lookups.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {

        protected ImageView circleImage;
        protected ImageView image;
        protected TextView name;
        protected View star;

        public ItemHolder(View itemView) {
            super(itemView);
            circleImage = (ImageView) itemView.findViewById(R.id.circle_image);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            star = itemView.findViewById(R.id.star);
        }
    }

    private class PopularHeaderHolder extends RecyclerView.ViewHolder {

        protected TextView text;

        public PopularHeaderHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    /**
     * Receives taps on result rows with the list index of the tapped result.
     */
    public interface Listener {

        void onItemClick(SearchTagResult item, int position);

    }
}
