/*
 * Dagger factory for TournamentStatSeasonsTask that supplies the legacy API through a provider.
 * get and provideInstance create a new task per call from the provider's current instance, and
 * create wraps a provider in a factory. The id and tag flag are set later through withParams.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class TournamentStatSeasonsTask_Factory implements Factory<TournamentStatSeasonsTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  public TournamentStatSeasonsTask_Factory(Provider<LegacyTournamentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TournamentStatSeasonsTask get() {
    return provideInstance(apiProvider);
  }

  public static TournamentStatSeasonsTask provideInstance(Provider<LegacyTournamentApi> apiProvider) {
    return new TournamentStatSeasonsTask(apiProvider.get());
  }

  public static TournamentStatSeasonsTask_Factory create(
      Provider<LegacyTournamentApi> apiProvider) {
    return new TournamentStatSeasonsTask_Factory(apiProvider);
  }
}
