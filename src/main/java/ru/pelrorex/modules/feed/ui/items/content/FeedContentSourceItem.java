/*
 * List entry for a content source: display text, a link span, and whether the row needs top
 * padding.
 */
package ru.pelrorex.modules.feed.ui.items.content;

import lombok.AllArgsConstructor;
import lombok.Getter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.core.ui.spans.UrlSpan;
import ru.pelrorex.modules.feed.R;

/**
 * The generated constructor takes source, sourceUrlSpan and needTopPadding in that order.
 */
@AllArgsConstructor
public class FeedContentSourceItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_content_source;

    @Getter public final CharSequence source;
    @Getter public final UrlSpan sourceUrlSpan;
    /**
     * This field has no Lombok getter and is read as a public field.
     */
    public final boolean needTopPadding;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
