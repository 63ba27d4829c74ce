/*
 * Creates PlayerCareerTask instances for dependency injection and takes the API from a provider
 * each time a task is built.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public final class PlayerCareerTask_Factory implements Factory<PlayerCareerTask> {
  private final Provider<LegacyPlayerApi> apiProvider;

  public PlayerCareerTask_Factory(Provider<LegacyPlayerApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlayerCareerTask get() {
    // Every call asks the provider again and returns a new task, so values set through withParams
    // on one task never reach another.
    return provideInstance(apiProvider);
  }

  public static PlayerCareerTask provideInstance(Provider<LegacyPlayerApi> apiProvider) {
    return new PlayerCareerTask(apiProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get is called.
   */
  public static PlayerCareerTask_Factory create(Provider<LegacyPlayerApi> apiProvider) {
    return new PlayerCareerTask_Factory(apiProvider);
  }
}
