/*
 * Creates MvpVotingAvailabilityTask instances for Dagger. get delegates to provideInstance, which
 * resolves a LegacyMatchApi from the stored provider and passes it to the constructor, yielding a
 * new task on each call.
 */
package ru.pelrorex.modules.match.legacy.tasks.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;

public final class MvpVotingAvailabilityTask_Factory implements Factory<MvpVotingAvailabilityTask> {
  private final Provider<LegacyMatchApi> apiProvider;

  public MvpVotingAvailabilityTask_Factory(Provider<LegacyMatchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MvpVotingAvailabilityTask get() {
    return provideInstance(apiProvider);
  }

  public static MvpVotingAvailabilityTask provideInstance(Provider<LegacyMatchApi> apiProvider) {
    return new MvpVotingAvailabilityTask(apiProvider.get());
  }

  /**
   * Builds a factory around the provider without resolving it.
   */
  public static MvpVotingAvailabilityTask_Factory create(Provider<LegacyMatchApi> apiProvider) {
    return new MvpVotingAvailabilityTask_Factory(apiProvider);
  }
}
