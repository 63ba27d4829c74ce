/*
 * Adapter for the rows of the switcher popup. onCreateViewHolder inflates each row and attaches
 * the item click listener. onBindViewHolder lets the superclass bind the item, then marks the row
 * whose position equals selectedItem.
 */
package ru.pelrorex.modules.core.ui.adapters.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.R;
import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.core.ui.items.SwitcherItem;
import ru.pelrorex.modules.utils.ui.Views;

/**
 * Rows of the toolbar switcher's popup; the selected row is drawn in the selected state.
 */
public class SwitcherAdapter extends BaseItemAdapter<SwitcherItem> {

    /**
     * -1 means no row is selected, because no adapter position equals it.
     */
    private int selectedItem = -1;

    /**
     * Only stores the index; rows already on screen change their look only when they are bound
     * again.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_switcher, parent, false);
        SwitcherHolder holder = new SwitcherHolder(view);
        setOnItemClickListenerInViewHolder(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set on every bind, so a recycled view does not keep the selected state of the row it
        // showed before.
        holder.itemView.setSelected(position == selectedItem);
    }

    static class SwitcherHolder extends BaseItemHolder<SwitcherItem> {
        private final TextView text;

        SwitcherHolder(View itemView) {
            super(itemView);
            text = Views.find(itemView, R.id.text);
        }

        @Override
        public void bindData(SwitcherItem item) {
            // -1 means the item has no string resource, so its plain text is shown instead.
            if (item.getTextResId() != -1) {
                text.setText(item.getTextResId());
            } else {
                text.setText(item.getText());
            }
        }
    }
}
