/*
 * Supplies the sidebar runner factory registered under "index_page". get() fetches a
 * TeamEtalonConfig from its provider and passes it with the module to
 * provideIndexPageRunnerFactory through the static proxy, which throws a NullPointerException on a
 * null result. Each get() asks the provider anew, so the config passed follows that provider's own
 * scoping.
 */
package ru.pelrorex.modules.feed.extended.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class ExtendedFeedModule_ProvideIndexPageRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final ExtendedFeedModule module;

  private final Provider<TeamEtalonConfig> etalonConfigProvider;

  public ExtendedFeedModule_ProvideIndexPageRunnerFactoryFactory(ExtendedFeedModule module,
      Provider<TeamEtalonConfig> etalonConfigProvider) {
    this.module = module;
    this.etalonConfigProvider = etalonConfigProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, etalonConfigProvider);
  }

  public static ISidebarRunnerFactory provideInstance(ExtendedFeedModule module,
      Provider<TeamEtalonConfig> etalonConfigProvider) {
    // The config is fetched at call time, not when the factory is constructed, so the factory can
    // exist before any config is available.
    return proxyProvideIndexPageRunnerFactory(module, etalonConfigProvider.get());
  }

  public static ExtendedFeedModule_ProvideIndexPageRunnerFactoryFactory create(
      ExtendedFeedModule module, Provider<TeamEtalonConfig> etalonConfigProvider) {
    return new ExtendedFeedModule_ProvideIndexPageRunnerFactoryFactory(module, etalonConfigProvider);
  }

  public static ISidebarRunnerFactory proxyProvideIndexPageRunnerFactory(ExtendedFeedModule instance,
      TeamEtalonConfig etalonConfig) {
    return Preconditions.checkNotNull(instance.provideIndexPageRunnerFactory(etalonConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
