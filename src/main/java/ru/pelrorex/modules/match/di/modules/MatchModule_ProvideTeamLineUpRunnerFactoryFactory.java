/*
 * Supplies the team line-up ISidebarRunnerFactory by passing a TeamEtalonConfig to
 * MatchModule.provideTeamLineUpRunnerFactory. get() forwards the module and config provider to
 * provideInstance, which resolves the config once per call and invokes the proxy. The proxy turns
 * a null result into a NullPointerException. create() wraps the constructor for component code.
 */
package ru.pelrorex.modules.match.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchModule_ProvideTeamLineUpRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final MatchModule module;

  // Uses the same TeamEtalonConfig type as the stats, table and transfers sidebar factories in
  // this package.
  private final Provider<TeamEtalonConfig> configProvider;

  public MatchModule_ProvideTeamLineUpRunnerFactoryFactory(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module, configProvider);
  }

  public static ISidebarRunnerFactory provideInstance(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    return proxyProvideTeamLineUpRunnerFactory(module, configProvider.get());
  }

  public static MatchModule_ProvideTeamLineUpRunnerFactoryFactory create(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    return new MatchModule_ProvideTeamLineUpRunnerFactoryFactory(module, configProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTeamLineUpRunnerFactory(MatchModule instance,
      TeamEtalonConfig config) {
    // The message states the rule being enforced: a non-@Nullable @Provides method may not return
    // null.
    return Preconditions.checkNotNull(instance.provideTeamLineUpRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
