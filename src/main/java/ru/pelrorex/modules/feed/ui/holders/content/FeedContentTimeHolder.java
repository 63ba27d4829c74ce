/*
 * Shows a content item's time text in the holder's TextView and has no other behaviour.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.SimpleItemHolder;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentTimeItem;

public class FeedContentTimeHolder extends SimpleItemHolder<TextView, FeedContentTimeItem> {

    public FeedContentTimeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FeedContentTimeItem data) {
        getView().setText(data.getTime());
    }
}
