package ru.pelrorex.modules.comments.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.comments.ui.holders.CommentHolder;
import ru.pelrorex.modules.comments.ui.items.CommentItem;
import ru.pelrorex.modules.core.ui.adapters.list.base.EndlessItemAdapter;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.utils.callbacks.TCallback;

/**
 * Recycler adapter for one comments list; every row is a comment, except the footer that the
 * endless base adapter appends while more pages load.
 */
public class CommentsAdapter extends EndlessItemAdapter<CommentItem> {

    private TCallback<CommentItem> replyCallback;
    private RateView.RateCallback rateCallback;


    public CommentsAdapter(TCallback<CommentItem> replyCallback, RateView.RateCallback rateCallback) {
        this.replyCallback = replyCallback;
        this.rateCallback = rateCallback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer has its own holder from the base class; only the remaining view types get a
        // comment row.
        if (isFooterViewType(viewType)) {
            return onCreateFooterViewHolder(parent);
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View commentView = inflater.inflate(R.layout.item_comment, parent, false);
        return new CommentHolder(commentView, replyCallback, rateCallback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer rows carry no comment data, so binding stops here; without this check the cast
        // below would fail.
        if (isFooterViewType(holder.getItemViewType())) {
            return;
        }

        CommentHolder commentHolder = (CommentHolder) holder;
        // Position indexes straight into the item list, which works because the footer is the only
        // non-comment row.
        commentHolder.bindData(getItems().get(position));
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return getFooterViewType();
        }

        // A single view type, 0, covers all comment rows.
        return 0;
    }
}
