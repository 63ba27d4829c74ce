/*
 * Binds the extended feed's dependencies: a Retrofit-built API client, sidebar runner factories
 * and feed sections keyed by string into maps, a content runner factory chosen from its map, and
 * the index and personal feed data sources. Map entries join multibound maps that are read by key,
 * so each key here must match the exact string its consumer asks for. No provider carries a scope
 * annotation, so each request builds a new object.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.inject.Named;

import java.util.Map;

import retrofit2.Retrofit;

import ru.pelrorex.modules.core.api.sources.IDataSource;
import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.entities.Section;
import ru.pelrorex.modules.core.runners.content.IContentFragmentFactory;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;
import ru.pelrorex.modules.core.ui.util.AppBarScrollingManager;
import ru.pelrorex.modules.feed.api.FeedApi;
import ru.pelrorex.modules.feed.extended.R;
import ru.pelrorex.modules.feed.extended.api.ExtendedFeedApi;
import ru.pelrorex.modules.feed.extended.cache.index.IndexFeedCacheManager;
import ru.pelrorex.modules.feed.extended.cache.index.IndexFeedSource;
import ru.pelrorex.modules.feed.extended.cache.personalfeed.PersonalFeedCacheManager;
import ru.pelrorex.modules.feed.extended.cache.personalfeed.PersonalFeedSource;
import ru.pelrorex.modules.feed.extended.config.content.ExtendedContentRunnerFactory;
import ru.pelrorex.modules.feed.extended.config.sidebar.IndexPageSidebarRunnerFactory;
import ru.pelrorex.modules.feed.extended.config.sidebar.TeamFeedSidebarRunnerFactory;
import ru.pelrorex.modules.feed.extended.config.sidebar.TournamentIndexPageRunnerFactory;
import ru.pelrorex.modules.feed.extended.ui.builders.IndexItemBuilder;
import ru.pelrorex.modules.feed.extended.util.ContentFragmentFactory;
import ru.pelrorex.modules.feed.extended.util.MainSectionFragmentFactory;
import ru.pelrorex.modules.feed.ui.builders.FeedItemBuilder;
import ru.pelrorex.modules.match.ui.fragments.team.TeamFeedFragment;
import ru.pelrorex.modules.statuses.api.services.StatusApi;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.ui.builder.StatusItemBuilder;

/**
 * Общие зависимости для контекстов ленты
 */
@dagger.Module
public class ExtendedFeedModule {

    /**
     * Retrofit.create builds a proxy implementing ExtendedFeedApi from its annotated methods,
     * using the base URL and converters already configured on the injected Retrofit instance.
     */
    @Provides
    public ExtendedFeedApi provideExtendedFeedApi(Retrofit retrofit) {
        return retrofit.create(ExtendedFeedApi.class);
    }

    /**
     * The three runner factories below go into the sidebar's runner map under the names a sidebar
     * config gives its items.
     */
    @Provides @IntoMap @StringKey("index_page")
    public ISidebarRunnerFactory provideIndexPageRunnerFactory(TeamEtalonConfig etalonConfig) {
        return new IndexPageSidebarRunnerFactory(etalonConfig);
    }

    @Provides @IntoMap @StringKey("team_feed")
    public ISidebarRunnerFactory provideTeamFeedSidebarRunnerFactory(TeamEtalonConfig etalonConfig) {
        return new TeamFeedSidebarRunnerFactory(etalonConfig);
    }

    /**
     * Unlike the two entries above, this one depends on TournamentEtalonConfig, so requesting the
     * sidebar runner map needs a binding for that type as well as for the team config.
     */
    @Provides @IntoMap @StringKey("tournament_index_page")
    public ISidebarRunnerFactory provideTournamentIndexPageSidebarRunnerFactory(TournamentEtalonConfig etalonConfig) {
        return new TournamentIndexPageRunnerFactory(etalonConfig);
    }

    /**
     * Contributed under "extended_content_factory", the key that
     * provideSpecificContentRunnerFactory looks up first.
     */
    @Provides @IntoMap @StringKey("extended_content_factory")
    public IContentRunnerFactory provideExtendedContentRunnerFactory(ILocaleHolder localeHolder, IAppLinkHandler appLinkHandler) {
        return new ExtendedContentRunnerFactory(localeHolder, appLinkHandler);
    }

    /**
     * Picks one factory from the multibound content runner map and exposes it under the name
     * "extended_specific_content_factory". The extended entry wins, and "feed_content_factory" is
     * used only when the extended key is absent. For example, a map holding only
     * {"feed_content_factory": F} yields F, and a map holding both keys yields the extended
     * factory.
     */
    @Provides @Named("extended_specific_content_factory")
    public IContentRunnerFactory provideSpecificContentRunnerFactory(Map<String, IContentRunnerFactory> map) {
        IContentRunnerFactory specific = map.get("extended_content_factory");
        // If neither key is present, this returns null.
        return specific == null ? map.get("feed_content_factory") : specific;
    }

    /**
     * Registers the section under "main". setMain(true) flags it as the main section, and the
     * other sections here never call setMain.
     */
    @Provides @IntoMap @StringKey("main")
    public Section provideMainSection() {
        // MainSectionFragmentFactory is created on every call, so each provided section holds its
        // own factory instance.
        Section section = new Section(R.string.sidebar_index, new MainSectionFragmentFactory());
        section.setMain(true);
        return section;
    }

    @Provides @IntoMap @StringKey("team_feed_all_news")
    public Section provideTeamFeedAllNewsSection(TeamEtalonConfig config) {
        // The lambda ignores its category argument and reads the team tag and sport IDs from
        // config each time it runs, so a fragment gets the config values current when it is
        // created, not those at binding time.
        return new Section(
                R.string.sidebar_all_news,
                category -> TeamFeedFragment.newInstance(config.getTeamTagId(), config.getSportId(),
                        true, 0, false, false));
    }

    /**
     * Built the same way as the all-news section, except that it uses its own title string and
     * passes 1 instead of 0 as the fourth argument to newInstance.
     */
    @Provides @IntoMap @StringKey("team_feed_main_news")
    public Section provideTeamFeedMainNewsSection(TeamEtalonConfig config) {
        return new Section(
                R.string.sidebar_main_news,
                category -> TeamFeedFragment.newInstance(config.getTeamTagId(), config.getSportId(),
                        true, 1, false, false));
    }

    /**
     * This binding is unqualified, so any plain IContentFragmentFactory request resolves to a
     * fresh ContentFragmentFactory.
     */
    @Provides
    public IContentFragmentFactory provideContentFragmentFactory() {
        return new ContentFragmentFactory();
    }

    /**
     * The index and personal sources go into the data source map under the keys their screens ask
     * for.
     */
    @Provides @IntoMap @StringKey("index_feed_source")
    public IDataSource provideIndexFeedDataSource(ExtendedFeedApi api, IndexItemBuilder itemBuilder, IndexFeedCacheManager cacheManager) {
        return new IndexFeedSource(api, itemBuilder, cacheManager);
    }

    /**
     * Consumers must request this exact key string to receive the personal feed source from the
     * data source map.
     */
    @Provides @IntoMap @StringKey("pesonal_feed_source")
    public IDataSource providePersonalFeedDataSource(FeedApi feedApi, StatusApi statusApi,
                                                     ExtendedFeedApi extendedFeedApi,
                                                     FeedItemBuilder feedItemBuilder, StatusItemBuilder statusItemBuilder,
                                                     StatusFriendsManager statusFriendsManager, PersonalFeedCacheManager cacheManager) {
        // The source receives the general feed API, the status API and the extended API, together
        // with both item builders, the friends manager and its own cache manager.
        return new PersonalFeedSource(feedApi, statusApi, extendedFeedApi,
                feedItemBuilder, statusItemBuilder, statusFriendsManager, cacheManager);
    }

    /**
     * Because the binding is unscoped, each injection point gets a new AppBarScrollingManager, so
     * two screens never share one through this provider.
     */
    @Provides
    public AppBarScrollingManager provideAppBarScrollingManager() {
        return new AppBarScrollingManager();
    }
}
