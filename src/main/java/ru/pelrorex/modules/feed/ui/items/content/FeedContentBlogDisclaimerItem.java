/*
 * List entry for a blog disclaimer that keeps the blog's name and title. Its id is set from the
 * constructor.
 */
package ru.pelrorex.modules.feed.ui.items.content;

import lombok.Getter;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;

@Getter
public class FeedContentBlogDisclaimerItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_feed_content_blog_disclaimer;

    private final String blogName;
    private final String blogTitle;

    public FeedContentBlogDisclaimerItem(long id, String blogName, String blogTitle) {
        // The id is assigned straight to the inherited field rather than through a super
        // constructor.
        this.id = id;
        this.blogName = blogName;
        this.blogTitle = blogTitle;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
