/*
 * Dagger factory for TeamCalendarTask with one team API provider. get delegates to
 * provideInstance, which reads the provider and builds a new task each time; create only wraps the
 * provider.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;

public final class TeamCalendarTask_Factory implements Factory<TeamCalendarTask> {
  private final Provider<OldTeamApi> apiProvider;

  public TeamCalendarTask_Factory(Provider<OldTeamApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TeamCalendarTask get() {
    return provideInstance(apiProvider);
  }

  public static TeamCalendarTask provideInstance(Provider<OldTeamApi> apiProvider) {
    return new TeamCalendarTask(apiProvider.get());
  }

  public static TeamCalendarTask_Factory create(Provider<OldTeamApi> apiProvider) {
    return new TeamCalendarTask_Factory(apiProvider);
  }
}
