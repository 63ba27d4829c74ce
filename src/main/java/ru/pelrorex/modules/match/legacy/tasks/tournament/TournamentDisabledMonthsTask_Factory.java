/*
 * Dagger factory that creates a TournamentDisabledMonthsTask from the legacy tournament API. get
 * delegates to the static provideInstance, which resolves the provider once per call, and create
 * wraps a given provider in a new factory.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class TournamentDisabledMonthsTask_Factory implements Factory<TournamentDisabledMonthsTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  public TournamentDisabledMonthsTask_Factory(Provider<LegacyTournamentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TournamentDisabledMonthsTask get() {
    return provideInstance(apiProvider);
  }

  public static TournamentDisabledMonthsTask provideInstance(
      Provider<LegacyTournamentApi> apiProvider) {
    // A new task is built on every call, so no task instance is shared between callers.
    return new TournamentDisabledMonthsTask(apiProvider.get());
  }

  public static TournamentDisabledMonthsTask_Factory create(
      Provider<LegacyTournamentApi> apiProvider) {
    return new TournamentDisabledMonthsTask_Factory(apiProvider);
  }
}
