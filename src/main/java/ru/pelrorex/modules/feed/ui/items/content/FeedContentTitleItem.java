/*
 * List entry holding the content title text, drawn with the content-title layout.
 */
package ru.pelrorex.modules.feed.ui.items.content;

import lombok.AllArgsConstructor;
import lombok.Getter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;

@Getter
@AllArgsConstructor
public class FeedContentTitleItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_content_title;

    public final CharSequence title;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
