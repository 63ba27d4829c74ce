/*
 * Dagger factory for TeamStatSeasonsTask with one team API provider. get delegates to
 * provideInstance, which reads the provider and builds a new task on every call; create only wraps
 * the provider.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;

public final class TeamStatSeasonsTask_Factory implements Factory<TeamStatSeasonsTask> {
  private final Provider<OldTeamApi> apiProvider;

  public TeamStatSeasonsTask_Factory(Provider<OldTeamApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamStatSeasonsTask get() {
    return provideInstance(apiProvider);
  }

  public static TeamStatSeasonsTask provideInstance(Provider<OldTeamApi> apiProvider) {
    return new TeamStatSeasonsTask(apiProvider.get());
  }

  public static TeamStatSeasonsTask_Factory create(Provider<OldTeamApi> apiProvider) {
    return new TeamStatSeasonsTask_Factory(apiProvider);
  }
}
