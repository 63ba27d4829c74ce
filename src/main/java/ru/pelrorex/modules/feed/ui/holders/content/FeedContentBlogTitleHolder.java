/*
 * Shows a blog title and, when the item is clickable and carries a touchable span, routes touches
 * on that span to the blog title callback with the item's blog id and name.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.SimpleItemHolder;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogTitleItem;
import ru.pelrorex.modules.utils.ui.text.LinkTouchMovementMethod;

public class FeedContentBlogTitleHolder extends SimpleItemHolder<TextView, FeedContentBlogTitleItem> {

    private OnBlogTitleClickCallback onBlogTitleClickCallback;

    public FeedContentBlogTitleHolder(View itemView, OnBlogTitleClickCallback callback) {
        super(itemView);
        onBlogTitleClickCallback = callback;
    }

    @Override
    public void bindData(FeedContentBlogTitleItem data) {
        getView().setText(data.displayedBlogTitle);
        if (data.isClickable() && data.touchableSpan != null) {
            getView().setMovementMethod(LinkTouchMovementMethod.INSTANCE);
            data.touchableSpan.setOnTouchCallback(() -> onBlogTitleClickCallback.onBlogTitleClick(data.blogId, data.blogName));
        } else {
            // Clears any link movement method an earlier bind set, so a rebound holder does not
            // keep link handling from a previous item.
            getView().setMovementMethod(null);
        }
    }

}
