/*
 * Serves Holder<Edition> by passing get() through provideInstance to the null-checked proxy for
 * CoreModule.provideEdition. Each call gives a new Holder, so two injection sites do not share
 * one.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.util.Edition;
import ru.pelrorex.modules.core.util.Holder;

public final class CoreModule_ProvideEditionFactory implements Factory<Holder<Edition>> {
  private final CoreModule module;

  public CoreModule_ProvideEditionFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Holder<Edition> get() {
    return provideInstance(module);
  }

  public static Holder<Edition> provideInstance(CoreModule module) {
    return proxyProvideEdition(module);
  }

  public static CoreModule_ProvideEditionFactory create(CoreModule module) {
    return new CoreModule_ProvideEditionFactory(module);
  }

  /**
   * Static, so it can be called with a module alone, without an instance of this factory.
   */
  public static Holder<Edition> proxyProvideEdition(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideEdition(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
