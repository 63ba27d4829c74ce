/*
 * Supplies a TeamEtalonConfig by calling AppModule.provideTeamEtalonConfig, which needs no other
 * dependencies. get delegates through provideInstance to the proxy method, so each request calls
 * the module again and any null result is rejected.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;

public final class AppModule_ProvideTeamEtalonConfigFactory implements Factory<TeamEtalonConfig> {
  private final AppModule module;

  public AppModule_ProvideTeamEtalonConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TeamEtalonConfig get() {
    return provideInstance(module);
  }

  /**
   * Static equivalent of get that needs only the module.
   */
  public static TeamEtalonConfig provideInstance(AppModule module) {
    return proxyProvideTeamEtalonConfig(module);
  }

  public static AppModule_ProvideTeamEtalonConfigFactory create(AppModule module) {
    return new AppModule_ProvideTeamEtalonConfigFactory(module);
  }

  public static TeamEtalonConfig proxyProvideTeamEtalonConfig(AppModule instance) {
    // checkNotNull raises a NullPointerException with this message when the module yields null;
    // otherwise the cast narrows its Object return.
    return (TeamEtalonConfig) Preconditions.checkNotNull(instance.provideTeamEtalonConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
