/*
 * List item carrying a feed item's tags. Lombok generates the constructor that takes the tags
 * list, and the view type is the tags layout id.
 */
package ru.pelrorex.modules.feed.ui.items.content.details;

import java.util.List;

import lombok.AllArgsConstructor;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.api.model.Tag;

/**
 * The tags of a feed item, shown below its content.
 */
@AllArgsConstructor
public class FeedDetailsTagsItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_details_tags;

    public final List<Tag> tags;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
