/*
 * Feeds a two-tab pager for a single blog. Position 0 shows the blog's posts list and position 1
 * its info page, both built from the blogId and blogName fixed at construction. Titles come from
 * the matching BlogTabs entries, and the fixed count of two keeps every requested position inside
 * the handled cases.
 */
package ru.pelrorex.modules.feed.ui.adapter.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.pelrorex.modules.feed.ui.fragments.BlogInfoFragment;
import ru.pelrorex.modules.feed.ui.fragments.PostsListFragment;
import ru.pelrorex.modules.feed.util.tabs.BlogTabs;

public class BlogPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private long blogId;
    private String blogName;

    public BlogPagerAdapter(FragmentManager fm, Context context, long blogId, String blogName) {
        super(fm);

        this.context = context;
        this.blogId = blogId;
        this.blogName = blogName;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = PostsListFragment.newInstance(blogName, "blog_posts_source", blogId);
                break;
            case 1:
                fragment = BlogInfoFragment.newInstance(blogId, blogName);
                break;
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return BlogTabs.FEED.getTitle(context);
            case 1:
                return BlogTabs.INFORMATION.getTitle(context);
        }
        // Reached only for positions other than 0 and 1, which the count of 2 keeps the pager from
        // asking for.
        throw new IllegalStateException("tab not support");
    }

    @Override
    public int getCount() {
        return 2;
    }
}
