/*
 * Shows a content item's authors group as the text of the holder's TextView, which getView returns
 * typed through the SimpleItemHolder type argument.
 */
package ru.pelrorex.modules.feed.ui.holders.content;

import android.view.View;
import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.SimpleItemHolder;
import ru.pelrorex.modules.feed.ui.items.content.FeedContentAuthorsItem;

public class FeedContentAuthorsHolder extends SimpleItemHolder<TextView, FeedContentAuthorsItem> {
    public FeedContentAuthorsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(FeedContentAuthorsItem data) {
        getView().setText(data.authorsGroup);
    }
}
