/*
 * Injection entry points for the feed feature. Each inject method fills the injected members of
 * one type: the bookmarks source, the two activities, or one of the fragments. Only types listed
 * here can be injected through this interface, so a new feed screen needs its own method here
 * before its injected fields get set.
 */
package ru.pelrorex.modules.feed.di.components;

import ru.pelrorex.modules.feed.bookmarks.BookmarksSource;
import ru.pelrorex.modules.feed.sources.BlogSource;
import ru.pelrorex.modules.feed.ui.activities.ContentActivity;
import ru.pelrorex.modules.feed.ui.activities.web.UrlVideoActivity;
import ru.pelrorex.modules.feed.ui.fragments.ArticlesFragment;
import ru.pelrorex.modules.feed.ui.fragments.ArticlesListFragment;
import ru.pelrorex.modules.feed.ui.fragments.BlogFragment;
import ru.pelrorex.modules.feed.ui.fragments.BookmarksFragment;
import ru.pelrorex.modules.feed.ui.fragments.FeedContentFragment;
import ru.pelrorex.modules.feed.ui.fragments.NewsFragment;
import ru.pelrorex.modules.feed.ui.fragments.NewsListFragment;
import ru.pelrorex.modules.feed.ui.fragments.PostsListFragment;
import ru.pelrorex.modules.feed.ui.fragments.TagFeedFragment;
import ru.pelrorex.modules.feed.ui.fragments.TribuneFragment;

/**
 * Because it extends the blog source provider interface, any holder of this component can also be
 * used wherever that provider is expected.
 */
public interface FeedComponent extends BlogSource.BlogSourceProvider {

    void inject(BookmarksSource source);

    void inject(ArticlesFragment fragment);

    void inject(ArticlesListFragment fragment);

    void inject(BlogFragment fragment);

    void inject(ContentActivity activity);

    void inject(FeedContentFragment fragment);

    void inject(BookmarksFragment fragment);

    void inject(NewsFragment fragment);

    void inject(NewsListFragment fragment);

    void inject(PostsListFragment fragment);

    void inject(TagFeedFragment fragment);

    void inject(TribuneFragment fragment);

    void inject(UrlVideoActivity activity);
}
