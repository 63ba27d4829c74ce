/*
 * Shows a blog disclaimer's blog title and forwards taps on it, with the item's id and blog name,
 * to the callback given at construction.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentBlogDisclaimerItem;
import ru.pelrorex.modules.utils.ui.Views;

public class FeedContentBlogDisclaimerHolder extends BaseItemHolder<FeedContentBlogDisclaimerItem> {

    private final OnBlogTitleClickCallback onBlogTitleClickCallback;
    private TextView blogTitle;

    public FeedContentBlogDisclaimerHolder(View itemView, OnBlogTitleClickCallback onBlogTitleClickCallback) {
        super(itemView);
        this.onBlogTitleClickCallback = onBlogTitleClickCallback;

        // Looked up once here, so bindData only has to update the text and the listener.
        blogTitle = Views.find(itemView, R.id.blog_name);
    }

    @Override
    public void bindData(FeedContentBlogDisclaimerItem data) {
        blogTitle.setText(data.getBlogTitle());
        // The listener is replaced on each bind, so the lambda captures the current item and not
        // one shown earlier.
        blogTitle.setOnClickListener(v -> onBlogTitleClickCallback.onBlogTitleClick(data.getId(), data.getBlogName()));
    }
}
