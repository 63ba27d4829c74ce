/*
 * Supplies a TournamentEtalonConfig taken from AppModule.provideTournamentEtalonConfig with no
 * further inputs. get, provideInstance and the proxy method call the module anew on every request,
 * and the proxy method rejects a null value.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;

public final class AppModule_ProvideTournamentEtalonConfigFactory implements Factory<TournamentEtalonConfig> {
  private final AppModule module;

  public AppModule_ProvideTournamentEtalonConfigFactory(AppModule module) {
    // The module is stored without a check; a null module surfaces as a NullPointerException on
    // the first get.
    this.module = module;
  }

  @Override
  public TournamentEtalonConfig get() {
    return provideInstance(module);
  }

  public static TournamentEtalonConfig provideInstance(AppModule module) {
    return proxyProvideTournamentEtalonConfig(module);
  }

  /**
   * Returns a new factory for the given module on each call, just like the constructor.
   */
  public static AppModule_ProvideTournamentEtalonConfigFactory create(AppModule module) {
    return new AppModule_ProvideTournamentEtalonConfigFactory(module);
  }

  public static TournamentEtalonConfig proxyProvideTournamentEtalonConfig(AppModule instance) {
    // A null module result is turned into a NullPointerException with this message, so injected
    // configs are never null.
    return (TournamentEtalonConfig) Preconditions.checkNotNull(instance.provideTournamentEtalonConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
