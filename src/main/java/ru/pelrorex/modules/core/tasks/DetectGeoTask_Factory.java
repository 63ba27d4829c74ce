/*
 * Dagger factory for DetectGeoTask holding providers of UserApi and AppPreferences. get and
 * provideInstance each pull one instance from both providers and build a new task; create only
 * wraps the providers in a new factory.
 */
package ru.pelrorex.modules.core.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.UserApi;
import ru.pelrorex.modules.core.user.AppPreferences;

public final class DetectGeoTask_Factory implements Factory<DetectGeoTask> {
  private final Provider<UserApi> apiProvider;

  private final Provider<AppPreferences> prefsProvider;

  public DetectGeoTask_Factory(
      Provider<UserApi> apiProvider,
      Provider<AppPreferences> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public DetectGeoTask get() {
    // Providers are called here on each request, not when the factory is built, so dependencies
    // are resolved lazily.
    return new DetectGeoTask(apiProvider.get(), prefsProvider.get());
  }

  public static DetectGeoTask provideInstance(
      Provider<UserApi> apiProvider,
      Provider<AppPreferences> prefsProvider) {
    return new DetectGeoTask(apiProvider.get(), prefsProvider.get());
  }

  public static DetectGeoTask_Factory create(
      Provider<UserApi> apiProvider,
      Provider<AppPreferences> prefsProvider) {
    return new DetectGeoTask_Factory(apiProvider, prefsProvider);
  }
}
