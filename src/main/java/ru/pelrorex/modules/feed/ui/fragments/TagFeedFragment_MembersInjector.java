/*
 * Fills the four @Inject fields of TagFeedFragment from providers. The constructor stores one
 * provider per field, and injectMembers calls each provider's get once and writes the result
 * through a static setter. The setters assign package-private fields directly, which is why this
 * class lives in the fragment's package.
 */
package ru.pelrorex.modules.feed.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.user.UIPreferences;

public final class TagFeedFragment_MembersInjector implements MembersInjector<TagFeedFragment> {
  @Override
  public void injectMembers(TagFeedFragment instance) {
    // The order of these calls has no effect, because each one writes a separate field.
    injectRouter(instance, router.get());
    injectUiPrefs(instance, uiPrefs.get());
    injectDataSourceProvider(instance, dataSourceProvider.get());
    injectRunnerFactory(instance, runnerFactory.get());
  }

  private final Provider<MainRouter> router;

  private final Provider<UIPreferences> uiPrefs;

  private final Provider<DataSourceProvider> dataSourceProvider;

  private final Provider<IContentRunnerFactory> runnerFactory;

  public TagFeedFragment_MembersInjector(
      Provider<MainRouter> router,
      Provider<UIPreferences> uiPrefs,
      Provider<DataSourceProvider> dataSourceProvider,
      Provider<IContentRunnerFactory> runnerFactory) {
    this.router = router;
    this.uiPrefs = uiPrefs;
    this.dataSourceProvider = dataSourceProvider;
    this.runnerFactory = runnerFactory;
  }

  /**
   * Each static setter can also be called alone to inject a single field without a provider.
   */
  public static void injectRouter(TagFeedFragment instance, MainRouter router) {
    instance.router = router;
  }

  public static void injectUiPrefs(TagFeedFragment instance, UIPreferences uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }

  public static void injectDataSourceProvider(
      TagFeedFragment instance, DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectRunnerFactory(
      TagFeedFragment instance, IContentRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }
}
