/*
 * Shows a content item's published-by text as the whole content of the holder's TextView, with no
 * click handling or visibility logic.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.SimpleItemHolder;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentPublishedByItem;

public class FeedContentPublishedByHolder extends SimpleItemHolder<TextView, FeedContentPublishedByItem> {

    public FeedContentPublishedByHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FeedContentPublishedByItem data) {
        getView().setText(data.getPublishedBy());
    }
}
