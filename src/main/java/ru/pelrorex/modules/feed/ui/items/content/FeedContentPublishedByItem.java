/*
 * List entry holding the "published by" text; Lombok generates a constructor taking that single
 * value.
 */
package ru.pelrorex.modules.feed.ui.items.content;

import lombok.AllArgsConstructor;
import lombok.Getter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;

@Getter
@AllArgsConstructor
public class FeedContentPublishedByItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_content_published_by;

    /**
     * Static constants are skipped by the generated constructor, so this is its only argument.
     */
    public final CharSequence publishedBy;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
