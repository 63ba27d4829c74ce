/*
 * Dagger factory for GetTournamentsTask. get and provideInstance take the API from the provider
 * and pass it to the injected constructor, and create wraps a provider in a new factory. The
 * category and types still have to be set through withParams afterwards.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class GetTournamentsTask_Factory implements Factory<GetTournamentsTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  public GetTournamentsTask_Factory(Provider<LegacyTournamentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GetTournamentsTask get() {
    return provideInstance(apiProvider);
  }

  public static GetTournamentsTask provideInstance(Provider<LegacyTournamentApi> apiProvider) {
    return new GetTournamentsTask(apiProvider.get());
  }

  public static GetTournamentsTask_Factory create(Provider<LegacyTournamentApi> apiProvider) {
    return new GetTournamentsTask_Factory(apiProvider);
  }
}
