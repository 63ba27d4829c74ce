/*
 * Creates a LikeVideoTask from the MatchVideoApi supplied by its single provider, once per get
 * call.
 */
package ru.pelrorex.modules.match.legacy.tasks.video;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.MatchVideoApi;

public final class LikeVideoTask_Factory implements Factory<LikeVideoTask> {
  private final Provider<MatchVideoApi> apiProvider;

  public LikeVideoTask_Factory(Provider<MatchVideoApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LikeVideoTask get() {
    return provideInstance(apiProvider);
  }

  public static LikeVideoTask provideInstance(Provider<MatchVideoApi> apiProvider) {
    // The provider is read on each call, so every task gets whatever instance that provider
    // returns.
    return new LikeVideoTask(apiProvider.get());
  }

  public static LikeVideoTask_Factory create(Provider<MatchVideoApi> apiProvider) {
    return new LikeVideoTask_Factory(apiProvider);
  }
}
