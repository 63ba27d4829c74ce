package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ILocaleHolder;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.core.util.UrlOpenResolver;
import ru.pelrorex.modules.feed.extended.cache.personalfeed.PersonalFeedSource;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.statuses.cache.StatusFriendsManager;
import ru.pelrorex.modules.statuses.ui.delegates.StatusFriendsDelegate;
import ru.pelrorex.modules.statuses.ui.delegates.StatusRepostDelegate;

import rx.subjects.BehaviorSubject;

public final class PersonalFeedFragment_MembersInjector implements MembersInjector<PersonalFeedFragment> {

    /**
     * Each of these methods only assigns a value. They do no null check or validation, and
     * injection order does not matter, because no method reads another field.
     */
    public static void injectDataSource(PersonalFeedFragment instance, PersonalFeedSource dataSource) {
        instance.dataSource = dataSource;
    }

    public static void injectRouter(PersonalFeedFragment instance, MainRouter router) {
        instance.router = router;
    }

    public static void injectUiPrefs(PersonalFeedFragment instance, UIPreferences uiPrefs) {
        instance.uiPrefs = uiPrefs;
    }

    public static void injectImageLoader(PersonalFeedFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectLocaleHolder(PersonalFeedFragment instance, ILocaleHolder localeHolder) {
        instance.localeHolder = localeHolder;
    }

    public static void injectUrlResolver(PersonalFeedFragment instance, UrlOpenResolver urlResolver) {
        instance.urlResolver = urlResolver;
    }

    public static void injectAppLinkHandler(PersonalFeedFragment instance, IAppLinkHandler appLinkHandler) {
        instance.appLinkHandler = appLinkHandler;
    }

    public static void injectFavoritesManager(PersonalFeedFragment instance, FavoritesManager favoritesManager) {
        instance.favoritesManager = favoritesManager;
    }

    public static void injectRunnerFactory(PersonalFeedFragment instance, IContentRunnerFactory runnerFactory) {
        instance.runnerFactory = runnerFactory;
    }

    /**
     * This sets the same subject instance the fragment subscribes to in load and loadMore.
     * Emissions from the provider's other holders therefore trigger feed reloads.
     */
    public static void injectFavSyncStateChanged(PersonalFeedFragment instance, BehaviorSubject<Boolean> favSyncStateChanged) {
        instance.favSyncStateChanged = favSyncStateChanged;
    }

    public static void injectRateDelegate(PersonalFeedFragment instance, RateDelegate rateDelegate) {
        instance.rateDelegate = rateDelegate;
    }

    public static void injectRepostDelegate(PersonalFeedFragment instance, StatusRepostDelegate repostDelegate) {
        instance.repostDelegate = repostDelegate;
    }

    public static void injectFriendsManager(PersonalFeedFragment instance, StatusFriendsManager friendsManager) {
        instance.friendsManager = friendsManager;
    }

    public static void injectFriendsDelegate(PersonalFeedFragment instance, StatusFriendsDelegate friendsDelegate) {
        instance.friendsDelegate = friendsDelegate;
    }
}
