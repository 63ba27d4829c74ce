/*
 * Wires the feed feature into the app's injection graph. It creates the feed API from the shared
 * Retrofit instance, then adds entries to string-keyed maps: sidebar runner factories, a content
 * runner factory, sidebar sections and data sources for news, articles, posts, tags, related items
 * and bookmarks. A separate unkeyed provider picks one content runner factory from the content
 * map, and an extended one wins over the feed one. Two singleton subjects carry bookmark add and
 * remove events among everything that shares the component.
 */
package ru.pelrorex.modules.feed.di.modules;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.inject.Singleton;

import java.util.Map;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.api.sources.params.ItemParams;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.di.Injector;
import ru.pelrorex.modules.core.entities.Section;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.feed.R;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.bookmarks.BookmarksSource;
import ru.pelrorex.modules.feed.cache.FeedCacheManager;
import ru.pelrorex.modules.feed.cache.RelatedFeedSource;
import ru.pelrorex.modules.feed.cache.TagFeedSource;
import ru.pelrorex.modules.feed.cache.articles.ArticleSingleSource;
import ru.pelrorex.modules.feed.cache.articles.ArticlesAllSource;
import ru.pelrorex.modules.feed.cache.articles.ArticlesPersonalSource;
import ru.pelrorex.modules.feed.cache.news.NewsAllSource;
import ru.pelrorex.modules.feed.cache.news.NewsMainSource;
import ru.pelrorex.modules.feed.cache.news.NewsPersonalSource;
import ru.pelrorex.modules.feed.cache.news.NewsSingleSource;
import ru.pelrorex.modules.feed.cache.posts.PostSingleSource;
import ru.pelrorex.modules.feed.cache.posts.PostsAllSource;
import ru.pelrorex.modules.feed.cache.posts.PostsBlogSource;
import ru.pelrorex.modules.feed.cache.posts.PostsMainSource;
import ru.pelrorex.modules.feed.cache.posts.PostsPersonalSource;
import ru.pelrorex.modules.feed.config.content.FeedContentRunnerFactory;
import ru.pelrorex.modules.feed.config.sidebar.BookmarksSidebarRunnerFactory;
import ru.pelrorex.modules.feed.config.sidebar.TeamNewsFeedSidebarRunnerFactory;
import ru.pelrorex.modules.feed.config.sidebar.TournamentNewsFeedSidebarRunnerFactory;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.feed.ui.fragments.ArticlesFragment;
import ru.pelrorex.modules.feed.ui.fragments.NewsFragment;
import ru.pelrorex.modules.feed.ui.fragments.TribuneFragment;

import rx.subjects.PublishSubject;

@dagger.Module
public class FeedModule {

    /**
     * Retrofit builds a FeedApi implementation from the interface's annotations. The method has no
     * scope, so each request for the API creates a new one.
     */
    @Provides
    public FeedApi provideFeedApi(Retrofit retrofit) {
        return retrofit.create(FeedApi.class);
    }

    /**
     * Takes no dependencies, so a fresh bookmarks factory is made whenever the map entry is
     * requested.
     */
    @Provides @IntoMap @StringKey("bookmarks")
    public ISidebarRunnerFactory provideBookmarksRunnerFactory() {
        return new BookmarksSidebarRunnerFactory();
    }

    /**
     * The team and tournament factories below, and the bookmarks one, go into the sidebar's runner
     * map under the names a sidebar config gives its items.
     */
    @Provides @IntoMap @StringKey("team_news")
    public ISidebarRunnerFactory provideNewFeedRunnerFactory(TeamEtalonConfig config) {
        // The team config is only stored here; its tag id is read later, each time the factory
        // builds a runner.
        return new TeamNewsFeedSidebarRunnerFactory(config);
    }

    @Provides @IntoMap @StringKey("tournament_news")
    public ISidebarRunnerFactory provideTournamentNewFeedRunnerFactory(TournamentEtalonConfig config) {
        // Same shape as the team entry, but the factory reads the tournament tag id from the
        // tournament config.
        return new TournamentNewsFeedSidebarRunnerFactory(config);
    }

    /**
     * This key is the fallback that the unkeyed content factory provider below looks up. If it is
     * renamed, that lookup finds nothing.
     */
    @Provides @IntoMap @StringKey("feed_content_factory")
    public IContentRunnerFactory provideFeedContentRunnerFactory(ILocaleHolder localeHolder,
                                                                 IAppLinkHandler appLinkHandler) {
        return new FeedContentRunnerFactory(localeHolder, appLinkHandler);
    }

    /**
     * Chooses the one content runner factory that unkeyed injection points receive. The entry
     * under "extended_content_factory" wins when the map has one. Otherwise the feed factory is
     * used. For example, when this module's entry is the only one in the map, the first get
     * returns null and the second returns the feed factory.
     */
    @Provides
    public IContentRunnerFactory provideSpecificContentRunnerFactory(Map<String, IContentRunnerFactory> factories) {
        IContentRunnerFactory contentRunnerFactory = factories.get("extended_content_factory");
        if (contentRunnerFactory == null) {
            contentRunnerFactory = factories.get("feed_content_factory");
        }
        return contentRunnerFactory;
    }

    @Provides @IntoMap @StringKey("news")
    public Section provideNewsSection() {
        // Each section pairs a sidebar title resource with a function from a category to a
        // fragment for that category's id. The three sections pass true as the second argument in
        // the same way.
        return new Section(R.string.sidebar_news, category -> NewsFragment.newInstance(category.getId(), true));
    }

    @Provides @IntoMap @StringKey("articles")
    public Section provideArticlesSection() {
        return new Section(R.string.sidebar_articles, category -> ArticlesFragment.newInstance(category.getId(), true));
    }

    @Provides @IntoMap @StringKey("tribune")
    public Section provideTribuneSection() {
        return new Section(R.string.sidebar_tribune, category -> TribuneFragment.newInstance(category.getId(), true));
    }

    @Provides @IntoMap @StringKey("all_news_source")
    public IDataSource provideAllNewsDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        // List sources take the API, item builder and cache manager. Their constructor order
        // differs from this method's parameter order, so keep an eye on it when adding siblings.
        return new NewsAllSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("main_news_source")
    public IDataSource provideMainNewsDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new NewsMainSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("personal_news_source")
    public IDataSource providePersonalNewsDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new NewsPersonalSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("news_single_source")
    public IDataSource provideNewsSingleDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        // Single-item sources are built from the API and item builder alone; the cache manager
        // parameter is not passed on.
        return new NewsSingleSource(api, itemBuilder);
    }

    @Provides @IntoMap @StringKey("all_articles_source")
    public IDataSource provideAllArticlesDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new ArticlesAllSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("personal_articles_source")
    public IDataSource providePersonalArticlesDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new ArticlesPersonalSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("articles_single_source")
    public IDataSource provideArticlesSingleDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        // Same constructor shape as the news single source: API and item builder only.
        return new ArticleSingleSource(api, itemBuilder);
    }

    @Provides @IntoMap @StringKey("all_posts_source")
    public IDataSource provideAllPostsDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new PostsAllSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("main_posts_source")
    public IDataSource provideMainPostsDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new PostsMainSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("personal_posts_source")
    public IDataSource providePersonalPostsDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new PostsPersonalSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("blog_posts_source")
    public IDataSource provideBlogPostsDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        // The blog posts source is built the same way as the other post lists; only the map key
        // and the class differ.
        return new PostsBlogSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("post_single_source")
    public IDataSource providePostSingleDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        // Single post source, built from the API and item builder like the other single-item
        // sources.
        return new PostSingleSource(api, itemBuilder);
    }

    /**
     * Unlike the other source keys, this one ends in "_key", so callers have to use the exact
     * string.
     */
    @Provides @IntoMap @StringKey("tag_feed_source_key")
    public IDataSource provideTagFeedDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new TagFeedSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("related_feed_source")
    public IDataSource provideRelatedFeedDataSource(FeedApi api, FeedCacheManager cacheManager, FeedItemBuilder itemBuilder) {
        return new RelatedFeedSource(api, itemBuilder, cacheManager);
    }

    @Provides @IntoMap @StringKey("bookmarks_data_source")
    public IDataSource provideBookmarksDataSource(Injector injector) {
        // Unlike the other sources, the bookmarks source gets the injector itself rather than its
        // dependencies.
        return new BookmarksSource(injector);
    }

    /**
     * One subject per component, so the publisher and the subscribers see the same events.
     */
    @Provides @Singleton
    public PublishSubject<Item> bookmarkAddedSubject() {
        // A PublishSubject only delivers events emitted after a subscriber subscribes. Earlier
        // additions are not replayed to late subscribers.
        return PublishSubject.create();
    }

    /**
     * Same as the added subject: one per component.
     */
    @Provides @Singleton
    public PublishSubject<ItemParams> bookmarkRemovedSubject() {
        // Removal events carry the removed item's params rather than the item itself.
        return PublishSubject.create();
    }
}
