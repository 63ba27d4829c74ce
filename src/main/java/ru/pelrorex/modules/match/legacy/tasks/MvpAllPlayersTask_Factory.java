/*
 * Supplies MvpAllPlayersTask instances, drawing a LegacyMatchApi from its provider for each new
 * task. get and the static provideInstance build a task the same way, and create wraps a provider
 * in a factory.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;

public final class MvpAllPlayersTask_Factory implements Factory<MvpAllPlayersTask> {
  private final Provider<LegacyMatchApi> apiProvider;

  public MvpAllPlayersTask_Factory(Provider<LegacyMatchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MvpAllPlayersTask get() {
    return provideInstance(apiProvider);
  }

  public static MvpAllPlayersTask provideInstance(Provider<LegacyMatchApi> apiProvider) {
    return new MvpAllPlayersTask(apiProvider.get());
  }

  public static MvpAllPlayersTask_Factory create(Provider<LegacyMatchApi> apiProvider) {
    return new MvpAllPlayersTask_Factory(apiProvider);
  }
}
