/*
 * Creates PlayerPopUpTask instances for dependency injection from providers of the player API and
 * of Android Resources. A new task is built on each request, and each dependency is resolved from
 * its provider at that moment.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public final class PlayerPopUpTask_Factory implements Factory<PlayerPopUpTask> {
  private final Provider<LegacyPlayerApi> apiProvider;

  private final Provider<Resources> resProvider;

  public PlayerPopUpTask_Factory(Provider<LegacyPlayerApi> apiProvider,
      Provider<Resources> resProvider) {
    this.apiProvider = apiProvider;
    this.resProvider = resProvider;
  }

  @Override
  public PlayerPopUpTask get() {
    // Both providers are queried on every call and a new task is returned, so the tag id set by
    // withParams on one instance never reaches another.
    return provideInstance(apiProvider, resProvider);
  }

  public static PlayerPopUpTask provideInstance(Provider<LegacyPlayerApi> apiProvider,
      Provider<Resources> resProvider) {
    // The API comes first and Resources second, in the order the task's constructor takes them.
    return new PlayerPopUpTask(apiProvider.get(), resProvider.get());
  }

  public static PlayerPopUpTask_Factory create(Provider<LegacyPlayerApi> apiProvider,
      Provider<Resources> resProvider) {
    // Static entry point that wraps the two providers without resolving them; nothing is fetched
    // until get.
    return new PlayerPopUpTask_Factory(apiProvider, resProvider);
  }
}
