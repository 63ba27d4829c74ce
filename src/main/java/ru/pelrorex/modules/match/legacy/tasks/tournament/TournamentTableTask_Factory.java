/*
 * Builds a TournamentTableTask from one LegacyTournamentApi and one TournamentTableBuilder, both
 * taken from the two providers held by the factory. Each get call goes through provideInstance, so
 * the dependencies are fetched anew on every call.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.ui.builders.TournamentTableBuilder;

public final class TournamentTableTask_Factory implements Factory<TournamentTableTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  private final Provider<TournamentTableBuilder> builderProvider;

  public TournamentTableTask_Factory(Provider<LegacyTournamentApi> apiProvider,
      Provider<TournamentTableBuilder> builderProvider) {
    this.apiProvider = apiProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public TournamentTableTask get() {
    return provideInstance(apiProvider, builderProvider);
  }

  public static TournamentTableTask provideInstance(
      Provider<LegacyTournamentApi> apiProvider, Provider<TournamentTableBuilder> builderProvider) {
    // Both providers are read on every call, so whether tasks share an api or builder depends only
    // on how those providers are scoped.
    return new TournamentTableTask(apiProvider.get(), builderProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is fetched until get runs.
   */
  public static TournamentTableTask_Factory create(
      Provider<LegacyTournamentApi> apiProvider, Provider<TournamentTableBuilder> builderProvider) {
    return new TournamentTableTask_Factory(apiProvider, builderProvider);
  }
}
