/*
 * Builds CalendarManager instances for Dagger by resolving a Context and an ApplicationConfig from
 * providers and passing them to the package-private constructor.
 */
package ru.pelrorex.modules.core.calendar;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;

public final class CalendarManager_Factory implements Factory<CalendarManager> {
  private final Provider<Context> ctxProvider;

  private final Provider<ApplicationConfig> configProvider;

  public CalendarManager_Factory(Provider<Context> ctxProvider,
      Provider<ApplicationConfig> configProvider) {
    this.ctxProvider = ctxProvider;
    this.configProvider = configProvider;
  }

  @Override
  public CalendarManager get() {
    // Each call resolves both providers again and returns a new CalendarManager, so any scoping
    // comes from the component that wraps this factory.
    return provideInstance(ctxProvider, configProvider);
  }

  public static CalendarManager provideInstance(Provider<Context> ctxProvider,
      Provider<ApplicationConfig> configProvider) {
    return new CalendarManager(ctxProvider.get(), configProvider.get());
  }

  public static CalendarManager_Factory create(Provider<Context> ctxProvider,
      Provider<ApplicationConfig> configProvider) {
    return new CalendarManager_Factory(ctxProvider, configProvider);
  }

  /**
   * Creates an instance from values already in hand, with no providers.
   */
  public static CalendarManager newCalendarManager(Context ctx, ApplicationConfig config) {
    return new CalendarManager(ctx, config);
  }
}
