/*
 * Dagger members injector for PersonalFeedFragment: it holds one Provider for each of the
 * fragment's fourteen @Inject fields and, in injectMembers, takes a value from each provider and
 * assigns it through a static injectX method. The binding graph chooses which provider is passed
 * for each field, including the one behind the "fav_sync_state" qualifier, so the constructor and
 * create only store what they are given. The fields are package-private, which is why these
 * assignments work from this class in the same package. Each injectMembers call invokes get on
 * every provider again, so whether fragments share an object depends on that binding's scope.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import dagger.MembersInjector;

import javax.inject.Provider;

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

/**
 * Holds no state besides its providers, so one instance can inject any number of fragments.
 */
public final class PersonalFeedFragment_MembersInjector implements MembersInjector<PersonalFeedFragment> {
  private final Provider<PersonalFeedSource> dataSourceProvider;
  private final Provider<MainRouter> routerProvider;
  private final Provider<UIPreferences> uiPrefsProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<ILocaleHolder> localeHolderProvider;
  private final Provider<UrlOpenResolver> urlResolverProvider;
  private final Provider<IAppLinkHandler> appLinkHandlerProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;
  /**
   * Provides the subject bound under the "fav_sync_state" name; the qualifier is applied by
   * whoever builds this injector, not here.
   */
  private final Provider<BehaviorSubject<Boolean>> favSyncStateChangedProvider;
  private final Provider<RateDelegate> rateDelegateProvider;
  private final Provider<StatusRepostDelegate> repostDelegateProvider;
  private final Provider<StatusFriendsManager> friendsManagerProvider;
  private final Provider<StatusFriendsDelegate> friendsDelegateProvider;

  /**
   * Parameter order matches the field order in PersonalFeedFragment; the providers are stored
   * without null checks.
   */
  public PersonalFeedFragment_MembersInjector(
      Provider<PersonalFeedSource> dataSourceProvider,
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ILocaleHolder> localeHolderProvider,
      Provider<UrlOpenResolver> urlResolverProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider,
      Provider<BehaviorSubject<Boolean>> favSyncStateChangedProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<StatusRepostDelegate> repostDelegateProvider,
      Provider<StatusFriendsManager> friendsManagerProvider,
      Provider<StatusFriendsDelegate> friendsDelegateProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.routerProvider = routerProvider;
    this.uiPrefsProvider = uiPrefsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.localeHolderProvider = localeHolderProvider;
    this.urlResolverProvider = urlResolverProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
    this.favSyncStateChangedProvider = favSyncStateChangedProvider;
    this.rateDelegateProvider = rateDelegateProvider;
    this.repostDelegateProvider = repostDelegateProvider;
    this.friendsManagerProvider = friendsManagerProvider;
    this.friendsDelegateProvider = friendsDelegateProvider;
  }

  /**
   * Static factory for the component to call; it does nothing beyond the constructor.
   */
  public static MembersInjector<PersonalFeedFragment> create(
      Provider<PersonalFeedSource> dataSourceProvider,
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<ILocaleHolder> localeHolderProvider,
      Provider<UrlOpenResolver> urlResolverProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider,
      Provider<BehaviorSubject<Boolean>> favSyncStateChangedProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<StatusRepostDelegate> repostDelegateProvider,
      Provider<StatusFriendsManager> friendsManagerProvider,
      Provider<StatusFriendsDelegate> friendsDelegateProvider) {
    return new PersonalFeedFragment_MembersInjector(dataSourceProvider, routerProvider, uiPrefsProvider, imageLoaderProvider, localeHolderProvider, urlResolverProvider, appLinkHandlerProvider, favoritesManagerProvider, runnerFactoryProvider, favSyncStateChangedProvider, rateDelegateProvider, repostDelegateProvider, friendsManagerProvider, friendsDelegateProvider);
  }

  /**
   * Assigns the fields in the fragment's declaration order; a provider that throws leaves the
   * later fields unset.
   */
  @Override
  public void injectMembers(PersonalFeedFragment instance) {
    // Calls get on each provider every time, so an unscoped binding yields a fresh object per
    // fragment.
    injectDataSource(instance, dataSourceProvider.get());
    injectRouter(instance, routerProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectLocaleHolder(instance, localeHolderProvider.get());
    injectUrlResolver(instance, urlResolverProvider.get());
    injectAppLinkHandler(instance, appLinkHandlerProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
    injectFavSyncStateChanged(instance, favSyncStateChangedProvider.get());
    injectRateDelegate(instance, rateDelegateProvider.get());
    injectRepostDelegate(instance, repostDelegateProvider.get());
    injectFriendsManager(instance, friendsManagerProvider.get());
    injectFriendsDelegate(instance, friendsDelegateProvider.get());
  }


    /**
     * Single-field setter, public and static so a component can inject one field without building
     * this class; it assigns whatever it is given, null included.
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
     * Replacing this subject on a live fragment would not affect a running load, because load
     * subscribes to the field's value at the time of the call.
     */
    public static void injectFavSyncStateChanged(PersonalFeedFragment instance, BehaviorSubject<Boolean> favSyncStateChanged) {
        instance.favSyncStateChanged = favSyncStateChanged;
    }

    /**
     * The delegates set here receive onCreate from the fragment itself; injection only supplies
     * the instances.
     */
    public static void injectRateDelegate(PersonalFeedFragment instance, RateDelegate rateDelegate) {
        instance.rateDelegate = rateDelegate;
    }

    public static void injectRepostDelegate(PersonalFeedFragment instance, StatusRepostDelegate repostDelegate) {
        instance.repostDelegate = repostDelegate;
    }

    public static void injectFriendsManager(PersonalFeedFragment instance, StatusFriendsManager friendsManager) {
        instance.friendsManager = friendsManager;
    }

    /**
     * Last field in the order; after it the fragment holds all fourteen dependencies.
     */
    public static void injectFriendsDelegate(PersonalFeedFragment instance, StatusFriendsDelegate friendsDelegate) {
        instance.friendsDelegate = friendsDelegate;
    }
}
