/*
 * Dagger MembersInjector that fills the six @Inject fields of TournamentFeedFragment, each from
 * its own Provider. create stores the providers. injectMembers pulls one value from each provider
 * on every call and hands it to a static inject method. That method assigns the field directly, so
 * these fields cannot be private. The six assignments do not depend on each other's order.
 */
package ru.pelrorex.modules.match.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TournamentFeedFragment_MembersInjector implements MembersInjector<TournamentFeedFragment> {
  @Override
  public void injectMembers(TournamentFeedFragment instance) {
    // Calls get() on every provider per injection, so whether fragments share an instance depends
    // on each provider's binding.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDataSourceProvider(instance, dataSourceProvider.get());
    injectRouter(instance, routerProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
    injectApplicationConfig(instance, applicationConfigProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build one; each Provider fills the
   * field of the matching type.
   */
  public static MembersInjector<TournamentFeedFragment> create(
      Provider<ImageLoader> imageLoaderProvider,
      Provider<DataSourceProvider> dataSourceProvider,
      Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider,
      Provider<ApplicationConfig> applicationConfigProvider) {
    return new TournamentFeedFragment_MembersInjector(imageLoaderProvider, dataSourceProvider, routerProvider, uiPrefsProvider, runnerFactoryProvider, applicationConfigProvider);
  }

  /**
   * Static setters let a single field be set without a full injector; each is a plain field write
   * with no null check.
   */
  public static void injectImageLoader(TournamentFeedFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectDataSourceProvider(TournamentFeedFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectRouter(TournamentFeedFragment instance, MainRouter router) {
    instance.router = router;
  }

  public static void injectUiPrefs(TournamentFeedFragment instance, UIPreferences uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }

  public static void injectRunnerFactory(TournamentFeedFragment instance,
      IContentRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }

  public static void injectApplicationConfig(TournamentFeedFragment instance,
      ApplicationConfig applicationConfig) {
    instance.applicationConfig = applicationConfig;
  }

  /**
   * Holds the providers rather than their values, so each injectMembers call asks them again.
   */
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<DataSourceProvider> dataSourceProvider;

  private final Provider<MainRouter> routerProvider;

  private final Provider<UIPreferences> uiPrefsProvider;

  private final Provider<IContentRunnerFactory> runnerFactoryProvider;

  private final Provider<ApplicationConfig> applicationConfigProvider;

  private TournamentFeedFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider,
      Provider<DataSourceProvider> dataSourceProvider, Provider<MainRouter> routerProvider,
      Provider<UIPreferences> uiPrefsProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider,
      Provider<ApplicationConfig> applicationConfigProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.routerProvider = routerProvider;
    this.uiPrefsProvider = uiPrefsProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
    this.applicationConfigProvider = applicationConfigProvider;
  }
}
