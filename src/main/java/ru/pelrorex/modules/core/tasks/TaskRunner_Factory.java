/*
 * Dagger factory for TaskRunner, wired to providers of ApplicationConfig, EventManager and
 * CrashlyticsAdapter. The providers are stored at construction and not called until get or
 * provideInstance, each of which resolves all three in constructor order and builds a new
 * TaskRunner. create only wraps the providers in a new factory instance.
 */
package ru.pelrorex.modules.core.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.CrashlyticsAdapter;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.events.EventManager;

public final class TaskRunner_Factory implements Factory<TaskRunner> {
  private final Provider<ApplicationConfig> configProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<CrashlyticsAdapter> crashlyticsAdapterProvider;

  public TaskRunner_Factory(
      Provider<ApplicationConfig> configProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<CrashlyticsAdapter> crashlyticsAdapterProvider) {
    this.configProvider = configProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.crashlyticsAdapterProvider = crashlyticsAdapterProvider;
  }

  @Override
  public TaskRunner get() {
    // Resolution order is config, then event manager, then crashlytics adapter; a provider that
    // throws stops construction before the later ones are called.
    return new TaskRunner(configProvider.get(), eventManagerProvider.get(), crashlyticsAdapterProvider.get());
  }

  public static TaskRunner provideInstance(
      Provider<ApplicationConfig> configProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<CrashlyticsAdapter> crashlyticsAdapterProvider) {
    // Same construction as get, offered statically so callers holding only providers need no
    // factory instance.
    return new TaskRunner(configProvider.get(), eventManagerProvider.get(), crashlyticsAdapterProvider.get());
  }

  public static TaskRunner_Factory create(
      Provider<ApplicationConfig> configProvider,
      Provider<EventManager> eventManagerProvider,
      Provider<CrashlyticsAdapter> crashlyticsAdapterProvider) {
    return new TaskRunner_Factory(configProvider, eventManagerProvider, crashlyticsAdapterProvider);
  }
}
