/*
 * Builds the team right-now sidebar runner factory from a team config. Each get() pulls a config
 * from the stored provider at that moment and hands it to the module, so a new runner factory is
 * made per call from whatever config the provider yields then. The static proxy serves callers
 * that already hold a config and turns a null module result into a NullPointerException with the
 * shown message.
 */
package ru.pelrorex.modules.statuses.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class StatusesModule_ProvideTeamRightNowRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final StatusesModule module;

  private final Provider<TeamEtalonConfig> configProvider;

  public StatusesModule_ProvideTeamRightNowRunnerFactoryFactory(StatusesModule module,
      Provider<TeamEtalonConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, configProvider);
  }

  public static ISidebarRunnerFactory provideInstance(StatusesModule module,
      Provider<TeamEtalonConfig> configProvider) {
    return proxyProvideTeamRightNowRunnerFactory(module, configProvider.get());
  }

  public static StatusesModule_ProvideTeamRightNowRunnerFactoryFactory create(StatusesModule module,
      Provider<TeamEtalonConfig> configProvider) {
    return new StatusesModule_ProvideTeamRightNowRunnerFactoryFactory(module, configProvider);
  }

  /**
   * Only the returned value is null-checked; the config is passed to the module as given.
   */
  public static ISidebarRunnerFactory proxyProvideTeamRightNowRunnerFactory(StatusesModule instance,
      TeamEtalonConfig config) {
    return Preconditions.checkNotNull(instance.provideTeamRightNowRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
