package ru.pelrorex.modules.feed.ui.fragments;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.user.UIPreferences;

public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  /**
   * Fields are assigned one by one with no null checks, so any unset dependency stays null until
   * used.
   */
  public static void injectRouter(NewsListFragment instance, MainRouter router) {
    instance.router = router;
  }

  public static void injectUiPrefs(NewsListFragment instance, UIPreferences uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }

  public static void injectDataSourceProvider(NewsListFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectRunnerFactory(NewsListFragment instance,
      IContentRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }
}
