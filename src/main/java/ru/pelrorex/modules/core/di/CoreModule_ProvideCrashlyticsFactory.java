/*
 * Gives out CrashlyticsAdapter instances through CoreModule.provideCrashlytics. The module builds
 * one with new on every call and this class keeps none, so each get() returns a different adapter.
 */
package ru.pelrorex.modules.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.pelrorex.modules.core.analytics.CrashlyticsAdapter;

public final class CoreModule_ProvideCrashlyticsFactory implements Factory<CrashlyticsAdapter> {
  private final CoreModule module;

  public CoreModule_ProvideCrashlyticsFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public CrashlyticsAdapter get() {
    return provideInstance(module);
  }

  public static CrashlyticsAdapter provideInstance(CoreModule module) {
    return proxyProvideCrashlytics(module);
  }

  public static CoreModule_ProvideCrashlyticsFactory create(CoreModule module) {
    return new CoreModule_ProvideCrashlyticsFactory(module);
  }

  public static CrashlyticsAdapter proxyProvideCrashlytics(CoreModule instance) {
    // The message states the rule: the module method is not @Nullable, so a null return becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideCrashlytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
