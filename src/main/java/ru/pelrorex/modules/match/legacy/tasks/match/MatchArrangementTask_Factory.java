/*
 * Builds MatchArrangementTask instances for Dagger. get delegates to provideInstance, which takes
 * a LegacyMatchApi from the provider and passes it to the constructor, so each get call yields a
 * new task.
 */
package ru.pelrorex.modules.match.legacy.tasks.match;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;

public final class MatchArrangementTask_Factory implements Factory<MatchArrangementTask> {
  private final Provider<LegacyMatchApi> apiProvider;

  public MatchArrangementTask_Factory(Provider<LegacyMatchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MatchArrangementTask get() {
    return provideInstance(apiProvider);
  }

  public static MatchArrangementTask provideInstance(Provider<LegacyMatchApi> apiProvider) {
    return new MatchArrangementTask(apiProvider.get());
  }

  /**
   * Wraps the given provider in a new factory without resolving it yet.
   */
  public static MatchArrangementTask_Factory create(Provider<LegacyMatchApi> apiProvider) {
    return new MatchArrangementTask_Factory(apiProvider);
  }
}
