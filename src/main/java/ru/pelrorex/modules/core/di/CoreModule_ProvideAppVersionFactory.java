/*
 * Supplies the app version Integer. On each get() it pulls an ApplicationConfig from the provider,
 * passes it to CoreModule.provideAppVersion and null-checks the result. The config is fetched anew
 * on each call, so the provider's own scope decides whether every call sees the same config.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;

public final class CoreModule_ProvideAppVersionFactory implements Factory<Integer> {
  private final CoreModule module;

  private final Provider<ApplicationConfig> configProvider;

  public CoreModule_ProvideAppVersionFactory(CoreModule module,
      Provider<ApplicationConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Integer get() {
    return provideInstance(module, configProvider);
  }

  public static Integer provideInstance(CoreModule module,
      Provider<ApplicationConfig> configProvider) {
    // configProvider.get() runs before the module method, so a failure while building the config
    // comes out of this call.
    return proxyProvideAppVersion(module, configProvider.get());
  }

  public static CoreModule_ProvideAppVersionFactory create(CoreModule module,
      Provider<ApplicationConfig> configProvider) {
    return new CoreModule_ProvideAppVersionFactory(module, configProvider);
  }

  public static Integer proxyProvideAppVersion(CoreModule instance, ApplicationConfig config) {
    return Preconditions.checkNotNull(instance.provideAppVersion(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
