/*
 * Creates MvpVoteTask instances for Dagger. get calls provideInstance, which resolves a
 * LegacyMatchApi from the stored provider and passes it to a new task.
 */
package ru.pelrorex.modules.match.legacy.tasks.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;

public final class MvpVoteTask_Factory implements Factory<MvpVoteTask> {
  private final Provider<LegacyMatchApi> apiProvider;

  public MvpVoteTask_Factory(Provider<LegacyMatchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MvpVoteTask get() {
    return provideInstance(apiProvider);
  }

  public static MvpVoteTask provideInstance(Provider<LegacyMatchApi> apiProvider) {
    return new MvpVoteTask(apiProvider.get());
  }

  /**
   * Wraps the provider in a new factory; nothing is resolved until get is called.
   */
  public static MvpVoteTask_Factory create(Provider<LegacyMatchApi> apiProvider) {
    return new MvpVoteTask_Factory(apiProvider);
  }
}
