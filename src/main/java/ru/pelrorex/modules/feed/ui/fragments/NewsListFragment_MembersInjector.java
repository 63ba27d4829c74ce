/*
 * Assigns NewsListFragment's four @Inject fields from Provider instances. The constructor and the
 * static create factory only store the providers. injectMembers calls get() on each provider once
 * per call and passes the value to a matching static setter, in the order router, uiPrefs,
 * dataSourceProvider, runnerFactory. The fields must be filled before NewsListFragment.onCreate
 * reads dataSourceProvider, uiPrefs and the others.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.user.UIPreferences;

public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  private final Provider<MainRouter> routerProvider;
  private final Provider<UIPreferences> uiPrefsProvider;
  private final Provider<DataSourceProvider> dataSourceProviderProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;

  public NewsListFragment_MembersInjector(
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.uiPrefsProvider = uiPrefsProvider;
    this.dataSourceProviderProvider = dataSourceProviderProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
  }

  public static MembersInjector<NewsListFragment> create(
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider) {
    return new NewsListFragment_MembersInjector(routerProvider, uiPrefsProvider, dataSourceProviderProvider, runnerFactoryProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
  }

  /**
   * Each static setter writes one package-private field directly. It can be called on its own to
   * set a single dependency without the stored providers.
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
