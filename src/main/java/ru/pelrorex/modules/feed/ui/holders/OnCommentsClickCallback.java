/*
 * Handles a comments click for the feed holders: the default opens the comments screen, and each
 * subclass supplies the analytics step.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.content.Context;

import ru.pelrorex.modules.comments.ui.activities.FeedCommentsActivity;
import ru.pelrorex.modules.feed.ui.items.FeedItem;

public abstract class OnCommentsClickCallback {
    public void onCommentClick(FeedItem item, Context context) {
        FeedCommentsActivity.start(context, item.getId(), item.getDocType(), false);
    }

    public abstract void onCommentsExpandEventSend(FeedItem item);
}
