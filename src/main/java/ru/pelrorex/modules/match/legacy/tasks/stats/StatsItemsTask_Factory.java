/*
 * Supplies StatsItemsTask instances through the Dagger Factory interface and keeps providers for
 * the tournament API and Android Resources. Each get call builds a new task from the providers'
 * current values through provideInstance, and create wraps the two providers in a new factory.
 */
package ru.pelrorex.modules.match.legacy.tasks.stats;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class StatsItemsTask_Factory implements Factory<StatsItemsTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  private final Provider<Resources> resProvider;

  public StatsItemsTask_Factory(
      Provider<LegacyTournamentApi> apiProvider, Provider<Resources> resProvider) {
    this.apiProvider = apiProvider;
    this.resProvider = resProvider;
  }

  @Override
  public StatsItemsTask get() {
    return provideInstance(apiProvider, resProvider);
  }

  public static StatsItemsTask provideInstance(
      Provider<LegacyTournamentApi> apiProvider, Provider<Resources> resProvider) {
    // Arguments follow the constructor's order, with the API first and the resources second.
    return new StatsItemsTask(apiProvider.get(), resProvider.get());
  }

  public static StatsItemsTask_Factory create(
      Provider<LegacyTournamentApi> apiProvider, Provider<Resources> resProvider) {
    return new StatsItemsTask_Factory(apiProvider, resProvider);
  }
}
