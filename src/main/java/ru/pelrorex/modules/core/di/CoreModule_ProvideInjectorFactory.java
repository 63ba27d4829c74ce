/*
 * Supplies the Injector built by CoreModule.provideInjector to Dagger, with get() routed through
 * provideInstance and proxyProvideInjector.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideInjectorFactory implements Factory<Injector> {
  private final CoreModule module;

  public CoreModule_ProvideInjectorFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Injector get() {
    return provideInstance(module);
  }

  public static Injector provideInstance(CoreModule module) {
    return proxyProvideInjector(module);
  }

  /**
   * Static entry used to build this factory; it only stores the module, so provideInjector is not
   * called until get().
   */
  public static CoreModule_ProvideInjectorFactory create(CoreModule module) {
    return new CoreModule_ProvideInjectorFactory(module);
  }

  public static Injector proxyProvideInjector(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideInjector(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
