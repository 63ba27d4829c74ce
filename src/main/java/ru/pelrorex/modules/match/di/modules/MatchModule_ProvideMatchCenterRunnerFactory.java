/*
 * Wraps MatchModule.provideMatchCenterRunner, the module's entry under "team_matches", as a
 * Factory of ISidebarRunnerFactory. get pulls TeamEtalonConfig from its provider and returns a new
 * TeamMatchesSidebarRunnerFactory built from it.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class MatchModule_ProvideMatchCenterRunnerFactory implements Factory<ISidebarRunnerFactory> {
  private final MatchModule module;

  private final Provider<TeamEtalonConfig> configProvider;

  public MatchModule_ProvideMatchCenterRunnerFactory(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    // Goes through provideInstance, so the config provider is consulted on every call.
    return provideInstance(module, configProvider);
  }

  public static ISidebarRunnerFactory provideInstance(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    return proxyProvideMatchCenterRunner(module, configProvider.get());
  }

  public static MatchModule_ProvideMatchCenterRunnerFactory create(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    return new MatchModule_ProvideMatchCenterRunnerFactory(module, configProvider);
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException with the fixed message.
   */
  public static ISidebarRunnerFactory proxyProvideMatchCenterRunner(MatchModule instance, TeamEtalonConfig config) {
    return Preconditions.checkNotNull(instance.provideMatchCenterRunner(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
