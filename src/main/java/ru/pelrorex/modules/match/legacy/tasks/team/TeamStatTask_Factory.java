/*
 * Dagger factory for TeamStatTask that holds providers for the team API and for the football and
 * hockey stat builders. get delegates to provideInstance, which resolves all three providers and
 * passes them to the constructor, so each call builds a new task. create wraps the providers
 * without resolving any of them.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;
import ru.pelrorex.modules.match.legacy.ui.builders.FootballTeamStatBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.HockeyTeamStatBuilder;

public final class TeamStatTask_Factory implements Factory<TeamStatTask> {
  private final Provider<OldTeamApi> apiProvider;

  /**
   * Both builder providers are resolved for every task built, however the task later uses them.
   */
  private final Provider<FootballTeamStatBuilder> footballBuilderProvider;

  private final Provider<HockeyTeamStatBuilder> hockeyBuilderProvider;

  public TeamStatTask_Factory(Provider<OldTeamApi> apiProvider,
      Provider<FootballTeamStatBuilder> footballBuilderProvider,
      Provider<HockeyTeamStatBuilder> hockeyBuilderProvider) {
    this.apiProvider = apiProvider;
    this.footballBuilderProvider = footballBuilderProvider;
    this.hockeyBuilderProvider = hockeyBuilderProvider;
  }

  @Override
  public TeamStatTask get() {
    return provideInstance(apiProvider, footballBuilderProvider, hockeyBuilderProvider);
  }

  public static TeamStatTask provideInstance(Provider<OldTeamApi> apiProvider,
      Provider<FootballTeamStatBuilder> footballBuilderProvider,
      Provider<HockeyTeamStatBuilder> hockeyBuilderProvider) {
    // Argument order must match the constructor: API first, then the football builder, then the
    // hockey builder.
    return new TeamStatTask(apiProvider.get(), footballBuilderProvider.get(), hockeyBuilderProvider.get());
  }

  public static TeamStatTask_Factory create(Provider<OldTeamApi> apiProvider,
      Provider<FootballTeamStatBuilder> footballBuilderProvider,
      Provider<HockeyTeamStatBuilder> hockeyBuilderProvider) {
    return new TeamStatTask_Factory(apiProvider, footballBuilderProvider, hockeyBuilderProvider);
  }
}
