/*
 * Dagger factory that builds TournamentStatTask from a LegacyTournamentApi provider. get calls the
 * static provideInstance, which resolves the provider and constructs a new task every time. create
 * is the static way to obtain the factory from a provider.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class TournamentStatTask_Factory implements Factory<TournamentStatTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  public TournamentStatTask_Factory(Provider<LegacyTournamentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TournamentStatTask get() {
    return provideInstance(apiProvider);
  }

  public static TournamentStatTask provideInstance(Provider<LegacyTournamentApi> apiProvider) {
    return new TournamentStatTask(apiProvider.get());
  }

  public static TournamentStatTask_Factory create(Provider<LegacyTournamentApi> apiProvider) {
    return new TournamentStatTask_Factory(apiProvider);
  }
}
