/*
 * Dagger factory producing TournamentInfoTask instances from a LegacyTournamentApi provider. Every
 * get builds a new task through provideInstance, which resolves the provider at that moment.
 * create is the static entry that wraps a provider in a factory.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class TournamentInfoTask_Factory implements Factory<TournamentInfoTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  public TournamentInfoTask_Factory(Provider<LegacyTournamentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TournamentInfoTask get() {
    return provideInstance(apiProvider);
  }

  public static TournamentInfoTask provideInstance(Provider<LegacyTournamentApi> apiProvider) {
    return new TournamentInfoTask(apiProvider.get());
  }

  public static TournamentInfoTask_Factory create(Provider<LegacyTournamentApi> apiProvider) {
    return new TournamentInfoTask_Factory(apiProvider);
  }
}
