/*
 * Hands out the IGsonTypeAdepters instance that AppModule.provideGsonTypeAdapters returns, with no
 * other inputs. Every get calls the module method anew, so whether callers share one object
 * depends on the module alone.
 */
package ru.pelrorex.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.api.util.IGsonTypeAdepters;

public final class AppModule_ProvideGsonTypeAdaptersFactory implements Factory<IGsonTypeAdepters> {
  private final AppModule module;

  public AppModule_ProvideGsonTypeAdaptersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IGsonTypeAdepters get() {
    return provideInstance(module);
  }

  /**
   * Static entry point that skips the factory object; it behaves exactly like get.
   */
  public static IGsonTypeAdepters provideInstance(AppModule module) {
    return proxyProvideGsonTypeAdapters(module);
  }

  public static AppModule_ProvideGsonTypeAdaptersFactory create(AppModule module) {
    return new AppModule_ProvideGsonTypeAdaptersFactory(module);
  }

  public static IGsonTypeAdepters proxyProvideGsonTypeAdapters(AppModule instance) {
    // The cast only narrows the Object that checkNotNull returns, and a null module result throws
    // a NullPointerException here.
    return (IGsonTypeAdepters) Preconditions.checkNotNull(instance.provideGsonTypeAdapters(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
