/*
 * Sets PlayerFeedFragment's four @Inject fields, taking one value from each provider on every
 * injectMembers call. Each static setter writes one package-private field directly, so this class
 * has to stay in the fragment's package. Any setter can also be called alone.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.user.UIPreferences;

public final class PlayerFeedFragment_MembersInjector implements MembersInjector<PlayerFeedFragment> {
  /**
   * Each provider is asked again on every injectMembers call, so binding scopes decide whether
   * fragments share instances.
   */
  private final Provider<UIPreferences> uiPrefsProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;
  private final Provider<DataSourceProvider> dataSourceProviderProvider;
  private final Provider<MainRouter> routerProvider;

  public PlayerFeedFragment_MembersInjector(Provider<UIPreferences> uiPrefsProvider,
      Provider<IContentRunnerFactory> runnerFactoryProvider,
      Provider<DataSourceProvider> dataSourceProviderProvider,
      Provider<MainRouter> routerProvider) {
    this.uiPrefsProvider = uiPrefsProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
    this.dataSourceProviderProvider = dataSourceProviderProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(PlayerFeedFragment instance) {
    // All four values are resolved at injection time, before the fragment's onCreate uses them.
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(PlayerFeedFragment instance, MainRouter router) {
    instance.router = router;
  }

  public static void injectUiPrefs(PlayerFeedFragment instance, UIPreferences uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }

  public static void injectDataSourceProvider(PlayerFeedFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectRunnerFactory(PlayerFeedFragment instance,
      IContentRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }
}
