/*
 * Dagger factory for TeamCalendarSeasonsTask with a single team API provider. get goes through
 * provideInstance, which reads the provider and builds a new task on every call; create only wraps
 * the provider.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;

public final class TeamCalendarSeasonsTask_Factory implements Factory<TeamCalendarSeasonsTask> {
  private final Provider<OldTeamApi> apiProvider;

  public TeamCalendarSeasonsTask_Factory(Provider<OldTeamApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamCalendarSeasonsTask get() {
    return provideInstance(apiProvider);
  }

  /**
   * Resolves the API provider on every call instead of keeping the result.
   */
  public static TeamCalendarSeasonsTask provideInstance(Provider<OldTeamApi> apiProvider) {
    return new TeamCalendarSeasonsTask(apiProvider.get());
  }

  public static TeamCalendarSeasonsTask_Factory create(Provider<OldTeamApi> apiProvider) {
    return new TeamCalendarSeasonsTask_Factory(apiProvider);
  }
}
