/*
 * Fills the four @Inject fields of PlayerStatFragment from providers supplied at construction. The
 * two task fields receive the providers themselves, so the fragment obtains a task on every
 * request, while the two builder fields receive a single instance each, taken from their providers
 * at injection time. The static inject methods assign the fields directly, which the fragment's
 * protected fields allow from this package.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.player.PlayerStatSeasonsTask;
import ru.pelrorex.modules.match.legacy.tasks.player.PlayerStatTask;
import ru.pelrorex.modules.match.legacy.ui.builders.player.FootballPlayerStatsBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.HockeyPlayerStatsBuilder;

public final class PlayerStatFragment_MembersInjector implements MembersInjector<PlayerStatFragment> {
  @Override
  public void injectMembers(PlayerStatFragment instance) {
    // The provider itself is stored, not a task, because the fragment calls get() per request.
    injectSeasonsTasks(instance, seasonsTasksProvider);
    injectStatTasks(instance, statTasksProvider);
    // get() is called once per injectMembers call, so a fragment keeps one builder for its
    // lifetime.
    injectFootballBuilder(instance, footballBuilderProvider.get());
    injectHockeyBuilder(instance, hockeyBuilderProvider.get());
    }

  private final Provider<PlayerStatSeasonsTask> seasonsTasksProvider;

  private final Provider<PlayerStatTask> statTasksProvider;

  private final Provider<FootballPlayerStatsBuilder> footballBuilderProvider;

  private final Provider<HockeyPlayerStatsBuilder> hockeyBuilderProvider;

  public PlayerStatFragment_MembersInjector(
      Provider<PlayerStatSeasonsTask> seasonsTasksProvider,
      Provider<PlayerStatTask> statTasksProvider,
      Provider<FootballPlayerStatsBuilder> footballBuilderProvider,
      Provider<HockeyPlayerStatsBuilder> hockeyBuilderProvider) {
    // These Java assert checks run only when assertions are enabled; otherwise a null provider is
    // stored unchecked.
    assert seasonsTasksProvider != null;
    this.seasonsTasksProvider = seasonsTasksProvider;
    assert statTasksProvider != null;
    this.statTasksProvider = statTasksProvider;
    assert footballBuilderProvider != null;
    this.footballBuilderProvider = footballBuilderProvider;
    assert hockeyBuilderProvider != null;
    this.hockeyBuilderProvider = hockeyBuilderProvider;
  }

  /**
   * Builds an injector bound to the given providers, for use by the component.
   */
  public static MembersInjector<PlayerStatFragment> create(
      Provider<PlayerStatSeasonsTask> seasonsTasksProvider,
      Provider<PlayerStatTask> statTasksProvider,
      Provider<FootballPlayerStatsBuilder> footballBuilderProvider,
      Provider<HockeyPlayerStatsBuilder> hockeyBuilderProvider) {
    return new PlayerStatFragment_MembersInjector(
        seasonsTasksProvider, statTasksProvider, footballBuilderProvider, hockeyBuilderProvider);
  }

  public static void injectSeasonsTasks(
      PlayerStatFragment instance, Provider<PlayerStatSeasonsTask> seasonsTasksProvider) {
    // Direct assignment works because the field is protected and this class is in the same
    // package.
    instance.seasonsTasks = seasonsTasksProvider;
  }

  public static void injectStatTasks(
      PlayerStatFragment instance, Provider<PlayerStatTask> statTasksProvider) {
    instance.statTasks = statTasksProvider;
  }

  public static void injectFootballBuilder(
      PlayerStatFragment instance, FootballPlayerStatsBuilder footballBuilder) {
    instance.footballBuilder = footballBuilder;
  }

  public static void injectHockeyBuilder(
      PlayerStatFragment instance, HockeyPlayerStatsBuilder hockeyBuilder) {
    instance.hockeyBuilder = hockeyBuilder;
  }
}
