/*
 * Builds the feedback sidebar runner factory. get() takes a TeamEtalonConfig from
 * teamEtalonConfigProvider, passes it to CoreModule.provideFeedbackRunnerFactory, and null-checks
 * the FeedbackSidebarRunnerFactory that comes back. Of the four sidebar runner factories, this is
 * the only one that needs an injected value.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class CoreModule_ProvideFeedbackRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final CoreModule module;

  /**
   * Resolved on each get(), so the config is read from the graph only when a runner factory is
   * actually built.
   */
  private final Provider<TeamEtalonConfig> teamEtalonConfigProvider;

  public CoreModule_ProvideFeedbackRunnerFactoryFactory(CoreModule module,
      Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
    this.module = module;
    this.teamEtalonConfigProvider = teamEtalonConfigProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, teamEtalonConfigProvider);
  }

  public static ISidebarRunnerFactory provideInstance(CoreModule module,
      Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
    return proxyProvideFeedbackRunnerFactory(module, teamEtalonConfigProvider.get());
  }

  public static CoreModule_ProvideFeedbackRunnerFactoryFactory create(CoreModule module,
      Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
    return new CoreModule_ProvideFeedbackRunnerFactoryFactory(module, teamEtalonConfigProvider);
  }

  public static ISidebarRunnerFactory proxyProvideFeedbackRunnerFactory(CoreModule instance,
      TeamEtalonConfig config) {
    // Returned as ISidebarRunnerFactory so it can sit in the string-keyed runner map beside the
    // other three.
    return Preconditions.checkNotNull(instance.provideFeedbackRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
