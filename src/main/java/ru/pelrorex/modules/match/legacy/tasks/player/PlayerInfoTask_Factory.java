/*
 * Supplies PlayerInfoTask instances for injection and resolves the API from its provider for each
 * new task.
 */
package ru.pelrorex.modules.match.legacy.tasks.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyPlayerApi;

public final class PlayerInfoTask_Factory implements Factory<PlayerInfoTask> {
  private final Provider<LegacyPlayerApi> apiProvider;

  public PlayerInfoTask_Factory(Provider<LegacyPlayerApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PlayerInfoTask get() {
    // Returns a fresh task on each call, so the id stored by withParams is never shared between
    // callers.
    return provideInstance(apiProvider);
  }

  public static PlayerInfoTask provideInstance(Provider<LegacyPlayerApi> apiProvider) {
    return new PlayerInfoTask(apiProvider.get());
  }

  /**
   * Stores the provider without calling it.
   */
  public static PlayerInfoTask_Factory create(Provider<LegacyPlayerApi> apiProvider) {
    return new PlayerInfoTask_Factory(apiProvider);
  }
}
