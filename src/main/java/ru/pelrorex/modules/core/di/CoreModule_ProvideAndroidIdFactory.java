/*
 * Hands out the device id string held by the given CoreModule through Factory.get. Nothing is
 * cached here; the module's field is read on each call.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideAndroidIdFactory implements Factory<String> {
  private final CoreModule module;

  public CoreModule_ProvideAndroidIdFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static String provideInstance(CoreModule module) {
    return proxyProvideAndroidId(module);
  }

  public static CoreModule_ProvideAndroidIdFactory create(CoreModule module) {
    return new CoreModule_ProvideAndroidIdFactory(module);
  }

  public static String proxyProvideAndroidId(CoreModule instance) {
    // A null id given to the module constructor fails here with a NullPointerException instead of
    // reaching a consumer.
    return Preconditions.checkNotNull(instance.provideAndroidId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
