/*
 * Supplies the team statistics ISidebarRunnerFactory by passing a TeamEtalonConfig to
 * MatchModule.provideTeamStatsSidebarRunnerFactory. get() delegates to provideInstance, which
 * resolves the config provider and calls the proxy. The proxy throws a NullPointerException if the
 * module returns null. create() is a static shortcut for the constructor.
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
public final class MatchModule_ProvideTeamStatsSidebarRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final MatchModule module;

  // The same config type feeds the line-up, table and transfers factories, so one binding serves
  // all four.
  private final Provider<TeamEtalonConfig> configProvider;

  public MatchModule_ProvideTeamStatsSidebarRunnerFactoryFactory(MatchModule module,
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
    // The config is fetched on each call; this factory does not cache it or the result.
    return proxyProvideTeamStatsSidebarRunnerFactory(module, configProvider.get());
  }

  public static MatchModule_ProvideTeamStatsSidebarRunnerFactoryFactory create(
      MatchModule module, Provider<TeamEtalonConfig> configProvider) {
    return new MatchModule_ProvideTeamStatsSidebarRunnerFactoryFactory(module, configProvider);
  }

  public static ISidebarRunnerFactory proxyProvideTeamStatsSidebarRunnerFactory(MatchModule instance,
      TeamEtalonConfig config) {
    // A null return from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideTeamStatsSidebarRunnerFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
