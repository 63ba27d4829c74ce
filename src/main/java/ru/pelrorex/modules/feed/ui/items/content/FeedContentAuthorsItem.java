/*
 * List entry holding one authors string, drawn with the content-authors layout.
 */
package ru.pelrorex.modules.feed.ui.items.content;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;

public class FeedContentAuthorsItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_content_authors;

    /**
     * Public and final, so holders read it directly.
     */
    public final String authorsGroup;

    public FeedContentAuthorsItem(String authorsGroup) {
        this.authorsGroup = authorsGroup;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
