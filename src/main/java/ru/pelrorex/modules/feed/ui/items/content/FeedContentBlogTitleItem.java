package ru.pelrorex.modules.feed.ui.items.content;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.utils.ui.span.TouchableSpan;

/**
 * The blog title row of a blog post; it opens the blog when the blog's id and name are known.
 */
public class FeedContentBlogTitleItem extends Item {

    /**
     * The view type is the layout id, so it is distinct from every other item whose view type is
     * its layout.
     */
    public static final int VIEW_TYPE = R.layout.item_feed_content_blog_title;

    public final long blogId;
    public final String blogName;
    public final CharSequence displayedBlogTitle;
    /**
     * The span over the whole title that reports the tap; null for a plain title.
     */
    public final TouchableSpan touchableSpan;

    public FeedContentBlogTitleItem(long blogId, String blogName, CharSequence displayedBlogTitle, TouchableSpan touchableSpan) {
        this.blogId = blogId;
        this.blogName = blogName;
        this.displayedBlogTitle = displayedBlogTitle;
        this.touchableSpan = touchableSpan;
    }

    /**
     * For a title with no blog to open: id 0 and a null name make isClickable false, and there is
     * no span.
     */
    public FeedContentBlogTitleItem(CharSequence displayedBlogTitle) {
        this(0, null, displayedBlogTitle, null);
    }

    /**
     * Both a non-zero id and a non-null name are needed; either one alone gives false.
     */
    public boolean isClickable() {
        return blogId != 0 && blogName != null;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
