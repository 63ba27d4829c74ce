/*
 * Supplies TournamentsTask instances for dependency injection, taking the tournament api and the
 * item builder from their providers.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentItemBuilder;

public final class TournamentsTask_Factory implements Factory<TournamentsTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  private final Provider<TournamentItemBuilder> builderProvider;

  public TournamentsTask_Factory(
      Provider<LegacyTournamentApi> apiProvider, Provider<TournamentItemBuilder> builderProvider) {
    this.apiProvider = apiProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public TournamentsTask get() {
    // Every call creates a new task and reads both providers again.
    return provideInstance(apiProvider, builderProvider);
  }

  public static TournamentsTask provideInstance(
      Provider<LegacyTournamentApi> apiProvider, Provider<TournamentItemBuilder> builderProvider) {
    return new TournamentsTask(apiProvider.get(), builderProvider.get());
  }

  public static TournamentsTask_Factory create(
      Provider<LegacyTournamentApi> apiProvider, Provider<TournamentItemBuilder> builderProvider) {
    // Only stores the providers, which are first queried when get runs.
    return new TournamentsTask_Factory(apiProvider, builderProvider);
  }
}
