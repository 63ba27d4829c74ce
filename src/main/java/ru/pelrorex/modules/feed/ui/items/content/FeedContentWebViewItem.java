/*
 * List entry holding an HTML string for the content web-view layout. Lombok makes its one-argument
 * constructor public.
 */
package ru.pelrorex.modules.feed.ui.items.content;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;

@Getter @AllArgsConstructor(access = AccessLevel.PUBLIC)
public class FeedContentWebViewItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_content_webview;

    private final String htmlContent;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
