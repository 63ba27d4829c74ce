/*
 * Supplies PlayerStatTask instances for injection and resolves the API from its provider whenever
 * a task is created.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public final class PlayerStatTask_Factory implements Factory<PlayerStatTask> {
  private final Provider<LegacyPlayerApi> apiProvider;

  public PlayerStatTask_Factory(Provider<LegacyPlayerApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlayerStatTask get() {
    // A new task comes back on every call, so the season and tournament set on one task do not
    // carry over.
    return provideInstance(apiProvider);
  }

  public static PlayerStatTask provideInstance(Provider<LegacyPlayerApi> apiProvider) {
    return new PlayerStatTask(apiProvider.get());
  }

  /**
   * Only stores the provider; it is called later, in get.
   */
  public static PlayerStatTask_Factory create(Provider<LegacyPlayerApi> apiProvider) {
    return new PlayerStatTask_Factory(apiProvider);
  }
}
