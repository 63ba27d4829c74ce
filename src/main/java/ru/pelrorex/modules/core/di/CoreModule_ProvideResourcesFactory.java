/*
 * Supplies the Android Resources object from CoreModule.provideResources to Dagger; get() goes
 * through provideInstance to proxyProvideResources, which calls the module and rejects null.
 */
package ru.pelrorex.modules.core.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideResourcesFactory implements Factory<Resources> {
  private final CoreModule module;

  public CoreModule_ProvideResourcesFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return provideInstance(module);
  }

  public static Resources provideInstance(CoreModule module) {
    return proxyProvideResources(module);
  }

  /**
   * Only stores the module; provideResources runs later, once per get() call, since no result is
   * kept.
   */
  public static CoreModule_ProvideResourcesFactory create(CoreModule module) {
    return new CoreModule_ProvideResourcesFactory(module);
  }

  public static Resources proxyProvideResources(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
