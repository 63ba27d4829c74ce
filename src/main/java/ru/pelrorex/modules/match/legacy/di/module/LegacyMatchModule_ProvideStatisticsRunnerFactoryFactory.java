/*
 * Exposes LegacyMatchModule.provideStatisticsRunnerFactory as a Factory. With nothing to look up,
 * it keeps only the module. Each get runs provideInstance and then the proxy, which yields a new
 * StatisticsSidebarRunnerFactory every time.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class LegacyMatchModule_ProvideStatisticsRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final LegacyMatchModule module;

  public LegacyMatchModule_ProvideStatisticsRunnerFactoryFactory(LegacyMatchModule module) {
    this.module = module;
  }

  @Override
  public ISidebarRunnerFactory get() {
    // No caching happens here, so the map entry's value is rebuilt on every request.
    return provideInstance(module);
  }

  public static ISidebarRunnerFactory provideInstance(LegacyMatchModule module) {
    return proxyProvideStatisticsRunnerFactory(module);
  }

  public static LegacyMatchModule_ProvideStatisticsRunnerFactoryFactory create(
      LegacyMatchModule module) {
    return new LegacyMatchModule_ProvideStatisticsRunnerFactoryFactory(module);
  }

  public static ISidebarRunnerFactory proxyProvideStatisticsRunnerFactory(LegacyMatchModule instance) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideStatisticsRunnerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
