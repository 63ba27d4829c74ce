/*
 * Assigns PostsListFragment's five @Inject fields, including the RateDelegate, from Provider
 * instances. The constructor and the static create factory only store the providers. injectMembers
 * calls get() on each provider once per call and hands the value to a matching static setter, in
 * the order router, uiPrefs, dataSourceProvider, rateDelegate, runnerFactory. All five fields must
 * be set before PostsListFragment.onCreate runs, because it uses dataSourceProvider, rateDelegate
 * and uiPrefs right away.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.user.UIPreferences;

public final class PostsListFragment_MembersInjector implements MembersInjector<PostsListFragment> {
  private final Provider<MainRouter> routerProvider;
  private final Provider<UIPreferences> uiPrefsProvider;
  private final Provider<DataSourceProvider> dataSourceProviderProvider;
  /**
   * The RateDelegate provider is the one dependency the news list injector does not have.
   */
  private final Provider<RateDelegate> rateDelegateProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;

  public PostsListFragment_MembersInjector(
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.uiPrefsProvider = uiPrefsProvider;
    this.dataSourceProviderProvider = dataSourceProviderProvider;
    this.rateDelegateProvider = rateDelegateProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
  }

  public static MembersInjector<PostsListFragment> create(
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider) {
    return new PostsListFragment_MembersInjector(routerProvider, uiPrefsProvider, dataSourceProviderProvider, rateDelegateProvider, runnerFactoryProvider);
  }

  @Override
  public void injectMembers(PostsListFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
    injectRateDelegate(instance, rateDelegateProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
  }

  /**
   * Each static setter writes one package-private field directly and can be used on its own to set
   * a single dependency.
   */
  public static void injectRouter(PostsListFragment instance, MainRouter router) {
    instance.router = router;
  }

  public static void injectUiPrefs(PostsListFragment instance, UIPreferences uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }

  public static void injectDataSourceProvider(PostsListFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectRateDelegate(PostsListFragment instance, RateDelegate rateDelegate) {
    instance.rateDelegate = rateDelegate;
  }

  public static void injectRunnerFactory(PostsListFragment instance,
      IContentRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }
}
