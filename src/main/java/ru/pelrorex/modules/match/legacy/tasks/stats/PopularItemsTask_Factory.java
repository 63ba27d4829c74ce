/*
 * Supplies PopularItemsTask instances through the Dagger Factory interface. Each get call builds a
 * new task with the tournament API taken from the provider at that moment, and create wraps a
 * provider in a new factory.
 */
package ru.pelrorex.modules.match.legacy.tasks.stats;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;

public final class PopularItemsTask_Factory implements Factory<PopularItemsTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  public PopularItemsTask_Factory(Provider<LegacyTournamentApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PopularItemsTask get() {
    return provideInstance(apiProvider);
  }

  public static PopularItemsTask provideInstance(Provider<LegacyTournamentApi> apiProvider) {
    return new PopularItemsTask(apiProvider.get());
  }

  public static PopularItemsTask_Factory create(Provider<LegacyTournamentApi> apiProvider) {
    return new PopularItemsTask_Factory(apiProvider);
  }
}
