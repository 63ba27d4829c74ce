package ru.pelrorex.modules.feed.util.tabs;

import android.content.Context;

import ru.pelrorex.modules.feed.R;

/**
 * Tabs of a blog page: its posts and its information.
 */
public enum BlogTabs {
    /**
     * There is no byPosition here. The title is read from the resources of the context passed in.
     */
    FEED(R.string.tab_blog_feed),
    INFORMATION(R.string.tab_blog_info);

    public final int nameRes;

    BlogTabs(int nameRes) {
        this.nameRes = nameRes;
    }

    public String getTitle(Context context) {
        return context.getString(nameRes);
    }
}
