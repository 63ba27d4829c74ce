/*
 * Creates MvpPlayersTask instances for Dagger. get forwards to provideInstance, which takes a
 * LegacyMatchApi from the provider and builds a new task on each call.
 */
package ru.pelrorex.modules.match.legacy.tasks.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;

public final class MvpPlayersTask_Factory implements Factory<MvpPlayersTask> {
  private final Provider<LegacyMatchApi> apiProvider;

  public MvpPlayersTask_Factory(Provider<LegacyMatchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MvpPlayersTask get() {
    return provideInstance(apiProvider);
  }

  public static MvpPlayersTask provideInstance(Provider<LegacyMatchApi> apiProvider) {
    return new MvpPlayersTask(apiProvider.get());
  }

  /**
   * Stores the provider in a new factory without resolving it.
   */
  public static MvpPlayersTask_Factory create(Provider<LegacyMatchApi> apiProvider) {
    return new MvpPlayersTask_Factory(apiProvider);
  }
}
