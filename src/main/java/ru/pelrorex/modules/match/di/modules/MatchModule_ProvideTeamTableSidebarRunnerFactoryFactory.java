/*
 * Supplies the team table ISidebarRunnerFactory by passing a TeamEtalonConfig to
 * MatchModule.provideTeamTableSidebarRunnerFactory. get() delegates to provideInstance, which
 * resolves the config provider and calls the proxy. The proxy throws a NullPointerException when
 * the module returns null. create() builds the factory from the module and provider.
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
public final class MatchModule_ProvideTeamTableSidebarRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final MatchModule module;

  // Shares the TeamEtalonConfig type with the line-up, stats and transfers sidebar factories.
  private final Provider<TeamEtalonConfig> configProvider;

  public MatchModule_ProvideTeamTableSidebarRunnerFactoryFactory(MatchModule module,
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
    // Each get() resolves the config again before calling the module, so the runner factory is
    // rebuilt per call unless the module reuses one.
    return proxyProvideTeamTableSidebarRunnerFactory(module, configProvider.get());
  }

  public static MatchModule_ProvideTeamTableSidebarRunnerFactoryFactory create(MatchModule module,
      Provider<TeamEtalonConfig> configProvider) {
    return new MatchModule_ProvideTeamTableSidebarRunnerFactoryFactory(module, configProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTeamTableSidebarRunnerFactory(MatchModule instance,
      TeamEtalonConfig config) {
    // checkNotNull converts a null result into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideTeamTableSidebarRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
