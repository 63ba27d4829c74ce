/*
 * Dagger factory for GA, which needs both a Context and the ApplicationConfig. Each get() fetches
 * both dependencies from their providers at that moment and builds a fresh GA. Any sharing of
 * instances therefore depends on what the providers return.
 */
package ru.pelrorex.modules.core.analytics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.config.app.ApplicationConfig;

public final class GA_Factory implements Factory<GA> {
  private final Provider<Context> contextProvider;

  private final Provider<ApplicationConfig> configProvider;

  public GA_Factory(Provider<Context> contextProvider,
      Provider<ApplicationConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public GA get() {
    return provideInstance(contextProvider, configProvider);
  }

  public static GA provideInstance(Provider<Context> contextProvider,
      Provider<ApplicationConfig> configProvider) {
    // Context is passed before the config, matching the order of the GA constructor's arguments.
    return new GA(contextProvider.get(), configProvider.get());
  }

  public static GA_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationConfig> configProvider) {
    return new GA_Factory(contextProvider, configProvider);
  }
}
