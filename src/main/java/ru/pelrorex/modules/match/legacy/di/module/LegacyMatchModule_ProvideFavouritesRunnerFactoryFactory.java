/*
 * Exposes LegacyMatchModule.provideFavouritesRunnerFactory as a Factory. It has no dependencies,
 * so it keeps only the module. Each get goes through provideInstance to the proxy method and
 * returns a new FavouritesSidebarRunnerFactory every time.
 */
package ru.pelrorex.modules.match.legacy.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.runners.sidebar.base.ISidebarRunnerFactory;

public final class LegacyMatchModule_ProvideFavouritesRunnerFactoryFactory implements Factory<ISidebarRunnerFactory> {
  private final LegacyMatchModule module;

  public LegacyMatchModule_ProvideFavouritesRunnerFactoryFactory(LegacyMatchModule module) {
    this.module = module;
  }

  @Override
  public ISidebarRunnerFactory get() {
    return provideInstance(module);
  }

  /**
   * The static methods let a caller obtain the value from a module alone, without first building
   * this factory.
   */
  public static ISidebarRunnerFactory provideInstance(LegacyMatchModule module) {
    return proxyProvideFavouritesRunnerFactory(module);
  }

  public static LegacyMatchModule_ProvideFavouritesRunnerFactoryFactory create(LegacyMatchModule module) {
    return new LegacyMatchModule_ProvideFavouritesRunnerFactoryFactory(module);
  }

  public static ISidebarRunnerFactory proxyProvideFavouritesRunnerFactory(LegacyMatchModule instance) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of entering the runner map.
    return Preconditions.checkNotNull(instance.provideFavouritesRunnerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
