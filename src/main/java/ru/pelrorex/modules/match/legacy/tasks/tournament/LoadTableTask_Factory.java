/*
 * Dagger factory for LoadTableTask that asks its API provider for an instance on each get and
 * passes it to the constructor. The static create and provideInstance give the same wiring without
 * needing a factory instance first.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class LoadTableTask_Factory implements Factory<LoadTableTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  public LoadTableTask_Factory(Provider<LegacyTournamentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LoadTableTask get() {
    return provideInstance(apiProvider);
  }

  public static LoadTableTask provideInstance(Provider<LegacyTournamentApi> apiProvider) {
    return new LoadTableTask(apiProvider.get());
  }

  public static LoadTableTask_Factory create(Provider<LegacyTournamentApi> apiProvider) {
    return new LoadTableTask_Factory(apiProvider);
  }
}
