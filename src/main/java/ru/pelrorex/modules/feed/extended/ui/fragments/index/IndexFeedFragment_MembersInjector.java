/*
 * Fills the @Inject fields of IndexFeedFragment from ten providers. The providers are stored at
 * construction. Each injectMembers call asks every provider for a value and writes it into the
 * matching fragment field through a static setter for that field. The fields are package-private
 * and this class shares their package, which is what allows direct assignment. Injection has to
 * finish before IndexFeedFragment.onCreate, which reads categoriesManager, uiPrefs and the
 * delegates.
 */
package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.applinks.IAppLinkHandler;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.sidebar.SidebarSwitcherHolder;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.ui.delegates.list.NativeAdDelegate;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.feed.extended.cache.index.IndexFeedSource;
import ru.pelrorex.modules.feed.extended.ui.delegates.PollsDelegate;

/**
 * Only sets fields on a fragment that already exists; the fragment itself is still created through
 * newInstance.
 */
public final class IndexFeedFragment_MembersInjector implements MembersInjector<IndexFeedFragment> {
  /**
   * One provider per injected field, in the same order as the fragment declares them.
   */
  private final Provider<MainRouter> routerProvider;
  private final Provider<UIPreferences> uiPrefsProvider;
  private final Provider<RateDelegate> rateDelegateProvider;
  private final Provider<IndexFeedSource> dataSourceProvider;
  private final Provider<PollsDelegate> pollsDelegateProvider;
  private final Provider<NativeAdDelegate> adsDelegateProvider;
  private final Provider<IAppLinkHandler> appLinkHandlerProvider;
  private final Provider<CategoriesManager> categoriesManagerProvider;
  private final Provider<SidebarSwitcherHolder> sidebarSwitcherHolderProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public IndexFeedFragment_MembersInjector(
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<IndexFeedSource> dataSourceProvider,
      Provider<PollsDelegate> pollsDelegateProvider,
      Provider<NativeAdDelegate> adsDelegateProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider,
      Provider<CategoriesManager> categoriesManagerProvider,
      Provider<SidebarSwitcherHolder> sidebarSwitcherHolderProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.uiPrefsProvider = uiPrefsProvider;
    this.rateDelegateProvider = rateDelegateProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.pollsDelegateProvider = pollsDelegateProvider;
    this.adsDelegateProvider = adsDelegateProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
    this.categoriesManagerProvider = categoriesManagerProvider;
    this.sidebarSwitcherHolderProvider = sidebarSwitcherHolderProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
  }

  /**
   * Static factory taking the same parameters as the constructor.
   */
  public static MembersInjector<IndexFeedFragment> create(
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<IndexFeedSource> dataSourceProvider,
      Provider<PollsDelegate> pollsDelegateProvider,
      Provider<NativeAdDelegate> adsDelegateProvider,
      Provider<IAppLinkHandler> appLinkHandlerProvider,
      Provider<CategoriesManager> categoriesManagerProvider,
      Provider<SidebarSwitcherHolder> sidebarSwitcherHolderProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider) {
    return new IndexFeedFragment_MembersInjector(routerProvider, uiPrefsProvider, rateDelegateProvider, dataSourceProvider, pollsDelegateProvider, adsDelegateProvider, appLinkHandlerProvider, categoriesManagerProvider, sidebarSwitcherHolderProvider, runnerFactoryProvider);
  }

  /**
   * Provider.get is called again on every injection, so whether two fragments share an instance
   * depends on how each binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(IndexFeedFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectRateDelegate(instance, rateDelegateProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
    injectPollsDelegate(instance, pollsDelegateProvider.get());
    injectAdsDelegate(instance, adsDelegateProvider.get());
    injectAppLinkHandler(instance, appLinkHandlerProvider.get());
    injectCategoriesManager(instance, categoriesManagerProvider.get());
    injectSidebarSwitcherHolder(instance, sidebarSwitcherHolderProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
  }

  /**
   * Each static setter assigns one field and can be called alone, without touching the other
   * providers.
   */
  public static void injectRouter(IndexFeedFragment instance, MainRouter router) {
    instance.router = router;
  }

  public static void injectUiPrefs(IndexFeedFragment instance, UIPreferences uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }

  public static void injectRateDelegate(IndexFeedFragment instance, RateDelegate rateDelegate) {
    instance.rateDelegate = rateDelegate;
  }

  public static void injectDataSource(IndexFeedFragment instance, IndexFeedSource dataSource) {
    instance.dataSource = dataSource;
  }

  public static void injectPollsDelegate(IndexFeedFragment instance, PollsDelegate pollsDelegate) {
    instance.pollsDelegate = pollsDelegate;
  }

  public static void injectAdsDelegate(IndexFeedFragment instance, NativeAdDelegate adsDelegate) {
    instance.adsDelegate = adsDelegate;
  }

  public static void injectAppLinkHandler(IndexFeedFragment instance, IAppLinkHandler appLinkHandler) {
    instance.appLinkHandler = appLinkHandler;
  }

  public static void injectCategoriesManager(IndexFeedFragment instance, CategoriesManager categoriesManager) {
    instance.categoriesManager = categoriesManager;
  }

  public static void injectSidebarSwitcherHolder(IndexFeedFragment instance, SidebarSwitcherHolder sidebarSwitcherHolder) {
    instance.sidebarSwitcherHolder = sidebarSwitcherHolder;
  }

  public static void injectRunnerFactory(IndexFeedFragment instance, IContentRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }
}
