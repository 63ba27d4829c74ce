/*
 * Shows an expandable two-level list of group and child rows, where tapping a row either reports a
 * tournament id or opens or closes a group. Each row's layout resource is its view type, and one
 * ViewHolder class binds both kinds, with the item's view type choosing the overload. Expanding
 * inserts the group's children directly after it in the adapter's item list, and collapsing
 * removes that many items, so the child count and the expanded flag must match what is shown.
 */
package ru.pelrorex.modules.match.legacy.ui.adapters.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.adapters.base.CustomItemAdapter;
import ru.pelrorex.modules.match.legacy.ui.items.statistics.ChildItem;
import ru.pelrorex.modules.match.legacy.ui.items.statistics.GroupItem;
import ru.pelrorex.modules.match.legacy.util.HolderExtensions;
import ru.pelrorex.modules.utils.ui.Views;

public class TournamentsStatAdapter extends BaseItemAdapter<Item> implements CustomItemAdapter {
    /**
     * Receives tournament clicks; it is called only for items with a positive id.
     */
    private final Callback callback;

    public TournamentsStatAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every item whose view type is not the group type is cast to ChildItem, so only groups
        // and children may be placed in this adapter.
        Item item = getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        if (item.getViewType() == GroupItem.VIEW_TYPE) {
            viewHolder.bind((GroupItem) item);
        } else {
            viewHolder.bind((ChildItem) item);
        }
    }

    private void onItemClick(int position) {
        Item item = getItem(position);
        // An item with a positive id is reported whatever its view type, so only items with a zero
        // or negative id can expand.
        if (item.getId() > 0) {
            callback.onTournamentClick(item.getId());
        } else if (item.getViewType() == GroupItem.VIEW_TYPE) {
            GroupItem group = (GroupItem) item;
            if (group.getChildCount() > 0) {
                if (group.isExpanded()) {
                    // For a group at position 3 with 4 children, collapsing removes positions 4 to
                    // 7, which holds only while those children are still the items directly after
                    // it.
                    removeItems(position + 1, group.getChildCount());
                } else {
                    insertItems(Arrays.asList(group.getChildren()), position + 1);
                }
                // The flag is flipped after the list change and the group row is rebound so its
                // arrow icon matches the new state.
                group.setExpanded(!group.isExpanded());
                notifyItemChanged(position);
            }
        }
    }

    public interface Callback {
        void onTournamentClick(long id);
    }

    private class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView nameView;
        private ViewGroup flagGroup;
        private View expandButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            flagGroup = Views.find(itemView, R.id.flags);
            nameView = Views.find(itemView, R.id.name);
            // Looked up with findViewById instead of Views.find; only bind(GroupItem) uses it.
            expandButton = itemView.findViewById(R.id.button_expand);
            itemView.setOnClickListener(this);
        }

        public void bind(GroupItem item) {
            HolderExtensions.bindFlags(flagGroup, item.getFlagIds());
            nameView.setText(item.getName());

            boolean hasChildren = item.getChildCount() > 0;
            // The button is hidden for groups without children; otherwise its icon shows collapse
            // when expanded and expand when not.
            expandButton.setVisibility(hasChildren ? View.VISIBLE : View.GONE);
            if (hasChildren) {
                expandButton.setBackgroundResource(item.isExpanded() ? R.drawable.ic_arrow_collapse
                        : R.drawable.ic_arrow_expand);
            }
        }

        public void bind(ChildItem item) {
            nameView.setText(item.getName());
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The position is NO_POSITION while the holder is detached from adapter data, and such
            // clicks are ignored.
            if (position != RecyclerView.NO_POSITION) {
                onItemClick(position);
            }
        }
    }
}
