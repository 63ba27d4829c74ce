/*
 * Feeds attachment items into a RecyclerView, creating an AttachmentHolder for each row and
 * binding that row's item to it; the callback given at construction is passed to every holder the
 * adapter creates.
 */
package ru.pelrorex.modules.core.ui.adapters.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.core.ui.holders.AttachmentHolder;
import ru.pelrorex.modules.core.ui.items.AttachmentItem;
import ru.pelrorex.modules.core.ui.items.Item;

public class AttachmentAdapter<T extends Item> extends BaseItemAdapter {

    private AttachmentHolder.Callback callback;

    public AttachmentAdapter(final AttachmentHolder.Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The view type is also the layout resource id and is inflated directly, so each
        // AttachmentItem's view type must be a layout id.
        return new AttachmentHolder(layoutInflater.inflate(viewType, parent, false), callback);
    }

    /**
     * Binding casts each row to AttachmentHolder and AttachmentItem, so any other item type at a
     * position throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((AttachmentHolder) holder).bindData((AttachmentItem) getItem(position));
    }
}
