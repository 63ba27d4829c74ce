/*
 * Binds a FeedItem to a compact news row with time, title and a comments badge. Clicking the badge
 * opens the comments first and then reports the expand event through the callback.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.pelrorex.modules.comments.ui.views.CommentsView;
import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

public class NewsHolder extends BaseItemHolder<FeedItem> {

    TextView title;
    TextView time;
    CommentsView commentsView;

    private OnCommentsClickCallback callback;

    public NewsHolder(View itemView, OnCommentsClickCallback callback) {
        super(itemView);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(FeedItem itemData) {
        time.setText(itemData.getTime());
        title.setText(itemData.getTitle());

        commentsView.setHot(itemData.getFeed().isHot());
        // Uses getCommentCount unless it is 0, in which case it uses getCommentsCount. For
        // example, values 0 and 4 show 4.
        commentsView.setCount((itemData.getFeed().getCommentCount() != 0 ? itemData.getFeed().getCommentCount() : itemData.getFeed().getCommentsCount()));
        commentsView.setOnClickListener(v -> {
            callback.onCommentClick(itemData, itemView.getContext());
            callback.onCommentsExpandEventSend(itemData);
        });
    }
}
