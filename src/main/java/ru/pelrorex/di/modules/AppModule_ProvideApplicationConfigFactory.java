/*
 * A Factory for ApplicationConfig: get goes through provideInstance to
 * proxyProvideApplicationConfig, which calls AppModule.provideApplicationConfig and rejects a null
 * result.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;

public final class AppModule_ProvideApplicationConfigFactory
    implements Factory<ApplicationConfig> {
  private final AppModule module;

  public AppModule_ProvideApplicationConfigFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so every get calls the module method again and returns whatever it
   * gives back.
   */
  @Override
  public ApplicationConfig get() {
    return provideInstance(module);
  }

  public static ApplicationConfig provideInstance(AppModule module) {
    return proxyProvideApplicationConfig(module);
  }

  public static AppModule_ProvideApplicationConfigFactory create(AppModule module) {
    return new AppModule_ProvideApplicationConfigFactory(module);
  }

  public static ApplicationConfig proxyProvideApplicationConfig(AppModule instance) {
    // A null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideApplicationConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
