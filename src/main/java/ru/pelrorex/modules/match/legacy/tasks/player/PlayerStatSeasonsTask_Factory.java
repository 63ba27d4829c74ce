/*
 * Builds PlayerStatSeasonsTask instances for injection and pulls the API from its provider for
 * each task it creates.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public final class PlayerStatSeasonsTask_Factory implements Factory<PlayerStatSeasonsTask> {
  private final Provider<LegacyPlayerApi> apiProvider;

  public PlayerStatSeasonsTask_Factory(Provider<LegacyPlayerApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlayerStatSeasonsTask get() {
    // Each call yields a separate task, so parameters set on one through withParams stay with that
    // instance only.
    return provideInstance(apiProvider);
  }

  public static PlayerStatSeasonsTask provideInstance(Provider<LegacyPlayerApi> apiProvider) {
    return new PlayerStatSeasonsTask(apiProvider.get());
  }

  /**
   * Keeps the provider unresolved until get runs.
   */
  public static PlayerStatSeasonsTask_Factory create(Provider<LegacyPlayerApi> apiProvider) {
    return new PlayerStatSeasonsTask_Factory(apiProvider);
  }
}
