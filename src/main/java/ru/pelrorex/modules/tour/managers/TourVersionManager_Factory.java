/*
 * Builds TourVersionManager instances for Dagger by taking the context, preferences and analytics
 * from their providers. get delegates to the static provideInstance, and create wraps three
 * providers in a new factory.
 */
package ru.pelrorex.modules.tour.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.user.AppPreferences;

public final class TourVersionManager_Factory implements Factory<TourVersionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<Analytics> analyticsProvider;

  public TourVersionManager_Factory(Provider<Context> contextProvider,
      Provider<AppPreferences> prefsProvider, Provider<Analytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TourVersionManager get() {
    // Each call asks every provider again and constructs a new manager, so any reuse depends on
    // the providers or an enclosing scope.
    return provideInstance(contextProvider, prefsProvider, analyticsProvider);
  }

  public static TourVersionManager provideInstance(Provider<Context> contextProvider,
      Provider<AppPreferences> prefsProvider, Provider<Analytics> analyticsProvider) {
    // Provider values are passed in the constructor's parameter order: context, preferences,
    // analytics.
    return new TourVersionManager(contextProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static TourVersionManager_Factory create(Provider<Context> contextProvider,
      Provider<AppPreferences> prefsProvider, Provider<Analytics> analyticsProvider) {
    return new TourVersionManager_Factory(contextProvider, prefsProvider, analyticsProvider);
  }
}
