/*
 * Holder for a feed content title row. bindData writes the item's title straight into the holder's
 * view, so no child lookup is needed.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.SimpleItemHolder;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTitleItem;

/**
 * The item view is the title TextView itself.
 */
public class FeedContentTitleHolder extends SimpleItemHolder<TextView, FeedContentTitleItem> {
    public FeedContentTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FeedContentTitleItem data) {
        getView().setText(data.getTitle());
    }
}
