package ru.pelrorex.modules.feed.extended.ui.fragments.index;

import dagger.MembersInjector;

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

public final class IndexFeedFragment_MembersInjector implements MembersInjector<IndexFeedFragment> {
  /**
   * Plain assignment with no null check. Whatever the component supplies is stored as is.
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
