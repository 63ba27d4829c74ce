/*
 * Shows poll answer options in a list, creating a PollVariantHolder for every row regardless of
 * view type. Every holder receives the single selection listener passed to the constructor, so all
 * choices report back through one place.
 */
package ru.pelrorex.modules.feed.extended.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.core.ui.adapters.list.base.BaseItemAdapter;
import ru.pelrorex.modules.feed.extended.ui.holders.polls.PollVariantHolder;
import ru.pelrorex.modules.feed.extended.ui.items.polls.PollVariantItem;

public class PollVariantsAdapter extends BaseItemAdapter<PollVariantItem> {

    private PollVariantHolder.OnPollVariantSelectListener onPollVariantSelectListener;

    public PollVariantsAdapter(PollVariantHolder.OnPollVariantSelectListener onPollVariantSelectListener) {
        this.onPollVariantSelectListener = onPollVariantSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is used directly as the layout resource id to inflate.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new PollVariantHolder(view, onPollVariantSelectListener);
    }

}
