/*
 * Fills the five @Inject fields of ArticlesListFragment from Dagger providers. create and the
 * constructor keep one Provider per field. injectMembers calls get on each provider in a fixed
 * order, router, uiPrefs, rateDelegate, dataSourceProvider, runnerFactory, and hands each value to
 * a static helper that assigns that field. The helpers write the fragment's package-visible fields
 * directly, which is why this class must share the fragment's package.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.user.UIPreferences;

/**
 * Used by the fragment's inject step, which calls FeedComponent.inject and so fills the fields
 * before onCreate reads them.
 */
public final class ArticlesListFragment_MembersInjector implements MembersInjector<ArticlesListFragment> {
  private final Provider<MainRouter> routerProvider;
  private final Provider<UIPreferences> uiPrefsProvider;
  private final Provider<RateDelegate> rateDelegateProvider;
  private final Provider<DataSourceProvider> dataSourceProviderProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;

  public ArticlesListFragment_MembersInjector(
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider) {
    this.routerProvider = routerProvider;
    this.uiPrefsProvider = uiPrefsProvider;
    this.rateDelegateProvider = rateDelegateProvider;
    this.dataSourceProviderProvider = dataSourceProviderProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
  }

  public static MembersInjector<ArticlesListFragment> create(
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<RateDelegate> rateDelegateProvider,
      Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider) {
    return new ArticlesListFragment_MembersInjector(routerProvider, uiPrefsProvider, rateDelegateProvider, dataSourceProviderProvider, runnerFactoryProvider);
  }

  /**
   * get is called again on every injection, so whether two fragments share an instance depends on
   * how each provider is scoped.
   */
  @Override
  public void injectMembers(ArticlesListFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectRateDelegate(instance, rateDelegateProvider.get());
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
  }


    /**
     * Each helper assigns exactly one field and can be called on its own, without the other
     * providers.
     */
    public static void injectRouter(ArticlesListFragment instance, MainRouter router) {
        instance.router = router;
    }

    public static void injectUiPrefs(ArticlesListFragment instance, UIPreferences uiPrefs) {
        instance.uiPrefs = uiPrefs;
    }

    public static void injectRateDelegate(ArticlesListFragment instance, RateDelegate rateDelegate) {
        instance.rateDelegate = rateDelegate;
    }

    public static void injectDataSourceProvider(ArticlesListFragment instance, DataSourceProvider dataSourceProvider) {
        instance.dataSourceProvider = dataSourceProvider;
    }

    public static void injectRunnerFactory(ArticlesListFragment instance, IContentRunnerFactory runnerFactory) {
        instance.runnerFactory = runnerFactory;
    }
}
