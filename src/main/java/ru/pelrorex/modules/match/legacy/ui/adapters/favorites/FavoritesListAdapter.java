/*
 * Shows the user's favorites grouped into teams, tournaments and players, each group under a
 * section row, with one footer row after them when anything is listed. The favorites set from
 * outside are flattened by makeListItems into ListItem rows, and every bind and lookup uses
 * positions in that flattened list. In edit mode the adapter tracks a selection keyed by those
 * positions together with a count and reports each tap to the EditModeListener; outside it, taps
 * go to the Listener. Team rows without an image ask the Callback to fetch one, and
 * updateTeamImage fills it in later. Favorites, edit mode and selection go through a Bundle, while
 * saveState and restoreState keep an in-memory snapshot of the rows.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.favorites;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.categories.Categories;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.tour.ui.util.Countries;
import ru.pelrorex.modules.tour.ui.util.Country;
import ru.pelrorex.modules.match.legacy.ui.view.FavoriteImageView;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.Favorite;
import ru.pelrorex.modules.utils.CollectionUtils;
import ru.pelrorex.modules.utils.PersistentSparseBooleanArray;
import ru.pelrorex.modules.utils.ui.Views;

public class FavoritesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String KEY_FAVORITE_ITEMS = "KEY_FAVORITE_ITEMS";
    private static final String KEY_EDIT_MODE = "KEY_EDIT_MODE";
    private static final String KEY_SELECTED_ITEMS = "KEY_SELECTED_ITEMS";
    private static final String KEY_SELECTED_ITEM_COUNT = "KEY_SELECTED_ITEM_COUNT";

    /**
     * Source data; items is derived from it and rebuilt only by update, setFavorites or
     * restoreInstanceState.
     */
    private List<Favorite> favorites = new ArrayList<>();

    /**
     * Flattened rows that positions refer to; null until the first build.
     */
    private List<ListItem> items;
    private final ImageLoader imageLoader;
    private Listener listener;
    private EditModeListener editModeListener;
    private final Callback callback;
    /**
     * Compared with the hockey category to pick a plain spacer as the footer layout.
     */
    private long categoryId;

    private boolean editMode;
    /**
     * Keyed by adapter position, section and footer rows included; created by prepareEditMode or
     * restored from a Bundle, and it must exist before any row binds in edit mode.
     */
    private PersistentSparseBooleanArray selectedItems;
    /**
     * Kept in step with selectedItems by toggleItemSelected.
     */
    private int selectedItemCount;

    /**
     * Set by saveState and cleared by restoreState.
     */
    private State state;

    public FavoritesListAdapter(long categoryId, Callback callback, ImageLoader imageLoader) {
        this.callback = callback;
        this.categoryId = categoryId;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the ListItem.Type ordinal as the view type, and onCreateViewHolder maps it back
        // through values(), so both sides stay consistent if the enum is reordered.
        return items == null ? 0 : items.get(position).type.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        ListItem.Type type = ListItem.Type.values()[viewType];

        Context context = parent.getContext();
        if (type == ListItem.Type.SECTION) {
            final View view = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_favorites_section, parent, false);
            viewHolder = new SectionHolder(view);

        } else if (type == ListItem.Type.ITEM) {
            View sectionView = LayoutInflater.from(context)
                    .inflate(R.layout.adapter_favorites_item, parent, false);
            viewHolder = new ItemHolder(sectionView);

        } else if (type == ListItem.Type.FOOTER) {
            View footerView = categoryId == Categories.HOCKEY.id ?
                    LayoutInflater.from(context).inflate(R.layout.item_space, parent, false) :
                    LayoutInflater.from(context).inflate(R.layout.adapter_favorites_footer, parent, false);
            // An anonymous holder is enough because footer rows bind nothing.
            viewHolder = new RecyclerView.ViewHolder(footerView) {};
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ListItem.Type type = ListItem.Type.values()[viewHolder.getItemViewType()];
        final ListItem listItem = items.get(position);

        if (type == ListItem.Type.SECTION) {
            bindSection(listItem, (SectionHolder) viewHolder);

        } else if (type == ListItem.Type.ITEM) {
            bindItem(listItem, (ItemHolder) viewHolder, position);

        } else if (type == ListItem.Type.FOOTER) {
        }
    }

    private void bindSection(ListItem listItem, final SectionHolder holder) {
        // nameResId is an Integer unboxed here; only SECTION rows set it.
        holder.text.setText(listItem.nameResId);
    }

    private void bindItem(ListItem listItem, final ItemHolder holder, final int position) {
        final Favorite favorite = listItem.favorite;

        // Type 3 rows show country flags centred, while logos of other types are scaled to fit.
        if (favorite.getType() == 3) {
            holder.circleImage.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            holder.circleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        if (favorite.getType() == 4) {
            imageLoader.loadSmallPlayerLogo(favorite.getImageUrl(), holder.circleImage);
        } else if (favorite.getType() == 2) {
            imageLoader.loadTeamLogo(favorite.getImageUrl(), holder.circleImage);

            // A missing team logo triggers a fetch through the Callback, and updateTeamImage later
            // stores the URL and rebinds; the request is made on every bind until a URL is set.
            if (favorite.getImageUrl() == null) {
                callback.updateTeamImage(favorite.getTagId());
            }
        } else if (favorite.getType() == 3) {
            final int[] flagIds = favorite.getFlagIds();
            // Only the first flag id is shown, and an empty array leaves the image unchanged.
            if (flagIds.length > 0) {
                Country country = Countries.get(flagIds[0]);
                holder.circleImage.setImageResource(country.flagResId);
            }
        }

        holder.circleImage.setEditMode(editMode);

        if (editMode) {
            // Uses the same position key as toggleItemSelected, so selection follows rows of the
            // flattened list.
            boolean selected = selectedItems.get(position);

            holder.circleImage.setSelected(selected);

            holder.checkCircle.setVisibility(View.VISIBLE);
            holder.checkCircle.setSelected(selected);

            holder.itemView.setBackgroundResource(R.drawable.bg_favorite_item_edit_mode);
            holder.itemView.setSelected(selected);
        } else {
            holder.checkCircle.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.drawable.item_list_selector);
        }

        holder.drag.setVisibility(View.GONE);

        holder.name.setText(favorite.getName());

        // The click captures the bind position and updates the views directly instead of
        // rebinding; in edit mode the EditModeListener must be set.
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                boolean selected = toggleItemSelected(position);

                editModeListener.onItemSelected();

                holder.circleImage.setSelected(selected);
                holder.checkCircle.setSelected(selected);
                holder.itemView.setSelected(selected);
            } else {
                listener.onFavoriteItemClick(favorite);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
        update();
    }

    public boolean isEmpty() {
        return favorites == null || favorites.isEmpty();
    }

    public void update() {
        makeListItems();
        notifyDataSetChanged();
    }

    /**
     * Two teams and one player give six rows: teams section, two items, players section, one item,
     * footer. No matching favorites give an empty list without a footer, and favorites of other
     * types are left out.
     */
    private void makeListItems() {
        items = new ArrayList<>();
        addItemsOfType(2, R.string.teams);
        addItemsOfType(3, R.string.tournaments);
        addItemsOfType(4, R.string.players);

        if (items.size() > 0) {
            items.add(new ListItem(ListItem.Type.FOOTER, null, null));
        }
    }

    /**
     * The section row is added only on the first match, so groups with no favorites get no header,
     * and rows keep the order of favorites.
     */
    private void addItemsOfType(int type, int header) {
        int typeCount = 0;
        for (Favorite favorite : favorites) {
            if (type == favorite.getType()) {
                ++typeCount;
                if (typeCount == 1) {
                    items.add(new ListItem(ListItem.Type.SECTION, header, null));
                }

                items.add(new ListItem(ListItem.Type.ITEM, null, favorite));
            }
        }
    }

    public Favorite getFavorite(int position) {
        // Returns null for section and footer rows.
        return items.get(position).favorite;
    }

    /**
     * Removes from favorites only; rows and positions stay as they are until update rebuilds them.
     * Section and footer rows have no favorite and are ignored.
     */
    public void removeFavorite(int position) {
        Favorite favorite = items.get(position).favorite;
        if (favorite != null) {
            favorites.remove(favorite);
        }
    }

    /**
     * Only stores the flag; existing rows keep their look until they are rebound.
     */
    public void setEditModeEnabled(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Clears the selection and count; called before edit-mode rows bind, since bindItem reads
     * selectedItems.
     */
    public void prepareEditMode() {
        selectedItems = new PersistentSparseBooleanArray();
        selectedItemCount = 0;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }

    public int getSelectedItemCount() {
        return selectedItemCount;
    }

    public void setEditModeListener(EditModeListener editModeListener) {
        this.editModeListener = editModeListener;
    }

    private boolean toggleItemSelected(int position) {
        // A missing key reads as false, so the first tap selects; with a count of 2, tapping a
        // selected row stores false and leaves 1.
        boolean newValue = !selectedItems.get(position);

        selectedItems.put(position, newValue);

        if (newValue) {
            ++selectedItemCount;
        } else {
            --selectedItemCount;
        }

        return newValue;
    }

    /**
     * Keeps a reference to the current rows, not a copy; restoreState puts that list back and
     * drops the snapshot, so it must follow a saveState.
     */
    public void saveState() {
        state = new State();
        state.items = items;
    }

    public void restoreState() {
        items = state.items;
        state.items = null;
        state = null;
        notifyDataSetChanged();
    }

    public void saveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(KEY_FAVORITE_ITEMS, new ArrayList<>(favorites));
        outState.putBoolean(KEY_EDIT_MODE, editMode);
        // The selection is written as one Parcelable and its count separately, and the two are
        // read back together.
        outState.putParcelable(KEY_SELECTED_ITEMS, selectedItems);
        outState.putInt(KEY_SELECTED_ITEM_COUNT, selectedItemCount);
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        favorites = savedInstanceState.getParcelableArrayList(KEY_FAVORITE_ITEMS);
        editMode = savedInstanceState.getBoolean(KEY_EDIT_MODE);
        selectedItems = savedInstanceState.getParcelable(KEY_SELECTED_ITEMS);
        selectedItemCount = savedInstanceState.getInt(KEY_SELECTED_ITEM_COUNT);

        // Rebuilds rows from the restored favorites but sends no notification.
        makeListItems();
    }

    public void updateTeamImage(long tagId, String imageUrl) {
        // No rows yet means there is nothing to update.
        if (CollectionUtils.emptyOrNull(items)) {
            return;
        }
        for (int i = 0, size = items.size(); i < size; ++i) {
            ListItem item = items.get(i);
            // Updates only the first team row with this tag id and rebinds that row; the URL goes
            // on the Favorite object the row shares with favorites, so it holds there too.
            if (item.type == ListItem.Type.ITEM && item.favorite.getType() == 2 && item.favorite.getTagId() == tagId) {
                item.favorite.setImageUrl(imageUrl);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * One flattened row: SECTION rows carry nameResId, ITEM rows carry favorite, FOOTER rows carry
     * neither.
     */
    private static class ListItem {

        private Type type;
        private Integer nameResId;
        private Favorite favorite;

        public ListItem(Type type, Integer nameResId, Favorite favorite) {
            this.type = type;
            this.nameResId = nameResId;
            this.favorite = favorite;
        }

        /**
         * The ordinals double as RecyclerView view types.
         */
        enum Type {SECTION, ITEM, FOOTER}
    }

    private class SectionHolder extends RecyclerView.ViewHolder {

        protected TextView text;

        public SectionHolder(View itemView) {
            super(itemView);

            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    private class ItemHolder extends RecyclerView.ViewHolder {

        protected FavoriteImageView circleImage;
        protected View checkCircle;
        protected TextView name;
        protected View drag;

        public ItemHolder(View itemView) {
            super(itemView);
            circleImage = Views.find(itemView, R.id.circle_image);
            checkCircle = itemView.findViewById(R.id.check_circle);
            name = (TextView) itemView.findViewById(R.id.name);
            drag = itemView.findViewById(R.id.drag);
        }
    }

    /**
     * Receives taps on favorite rows while edit mode is off.
     */
    public interface Listener {

        void onFavoriteItemClick(Favorite favoriteItem);

    }

    /**
     * Told after each selection toggle; getSelectedItemCount then gives the new total.
     */
    public interface EditModeListener {

        void onItemSelected();

    }

    /**
     * Holds the row snapshot for saveState and restoreState; only the adapter reads its field.
     */
    public class State {

        private List<ListItem> items;
    }

    /**
     * Asked for a team image by tag id when a team row has no URL; the result comes back through
     * updateTeamImage.
     */
    public interface Callback {
        void updateTeamImage(long id);
    }
}
