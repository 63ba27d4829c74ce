/*
 * Fills the fragment's eight injected fields from Providers. The constructor stores one provider
 * per field, and injectMembers calls get() on each provider every time it runs and assigns the
 * result through a static helper. The helpers assign the fragment's package-private fields
 * directly, which works only because both classes share this package.
 */
package ru.pelrorex.modules.match.ui.fragments.player;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

/**
 * Holds no state beyond its providers, so one injector can fill any number of fragments.
 */
public final class PlayerFeedFragment_MembersInjector implements MembersInjector<PlayerFeedFragment> {
  private final Provider<ApplicationConfig> applicationConfigProvider;
  private final Provider<DataSourceProvider> dataSourceProviderProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RateDelegate> rateDelegateProvider;
  private final Provider<MainRouter> routerProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;
  private final Provider<TeamEtalonConfig> teamConfigProvider;
  private final Provider<UIPreferences> uiPrefsProvider;

  /**
   * Providers are only stored here; none is called until injectMembers runs.
   */
  public PlayerFeedFragment_MembersInjector(Provider<ApplicationConfig> applicationConfigProvider, Provider<DataSourceProvider> dataSourceProviderProvider, Provider<ImageLoader> imageLoaderProvider, Provider<RateDelegate> rateDelegateProvider, Provider<MainRouter> routerProvider, Provider<IContentRunnerFactory> runnerFactoryProvider, Provider<TeamEtalonConfig> teamConfigProvider, Provider<UIPreferences> uiPrefsProvider) {
    this.applicationConfigProvider = applicationConfigProvider;
    this.dataSourceProviderProvider = dataSourceProviderProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.rateDelegateProvider = rateDelegateProvider;
    this.routerProvider = routerProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
    this.teamConfigProvider = teamConfigProvider;
    this.uiPrefsProvider = uiPrefsProvider;
  }

  /**
   * Fields are set in alphabetical order of field name, and a provider that returns a new object
   * gives each fragment its own instance.
   */
  @Override
  public void injectMembers(PlayerFeedFragment instance) {
    injectApplicationConfig(instance, applicationConfigProvider.get());
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectRateDelegate(instance, rateDelegateProvider.get());
    injectRouter(instance, routerProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
    injectTeamConfig(instance, teamConfigProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
  }

    /**
     * Each static helper assigns exactly one field, so it can also be called alone to set that
     * field.
     */
    public static void injectApplicationConfig(PlayerFeedFragment instance, ApplicationConfig applicationConfig) {
        instance.applicationConfig = applicationConfig;
    }

    public static void injectDataSourceProvider(PlayerFeedFragment instance, DataSourceProvider dataSourceProvider) {
        instance.dataSourceProvider = dataSourceProvider;
    }

    public static void injectImageLoader(PlayerFeedFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectRateDelegate(PlayerFeedFragment instance, RateDelegate rateDelegate) {
        instance.rateDelegate = rateDelegate;
    }

    public static void injectRouter(PlayerFeedFragment instance, MainRouter router) {
        instance.router = router;
    }

    public static void injectRunnerFactory(PlayerFeedFragment instance, IContentRunnerFactory runnerFactory) {
        instance.runnerFactory = runnerFactory;
    }

    public static void injectTeamConfig(PlayerFeedFragment instance, TeamEtalonConfig teamConfig) {
        instance.teamConfig = teamConfig;
    }

    public static void injectUiPrefs(PlayerFeedFragment instance, UIPreferences uiPrefs) {
        instance.uiPrefs = uiPrefs;
    }
}
