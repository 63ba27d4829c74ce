/*
 * List entry holding preformatted time text, drawn with the content-time layout.
 */
package ru.pelrorex.modules.feed.ui.items.content;

import lombok.AllArgsConstructor;
import lombok.Getter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;

@Getter
@AllArgsConstructor
public class FeedContentTimeItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_content_time;

    public final CharSequence time;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
