/*
 * Fills PlayerCareerFragment's @Inject fields from Dagger providers. injectMembers takes one value
 * from each builder provider at injection time, but hands over the PlayerCareerTask provider
 * itself. The fragment can then obtain a task on each load through careerTasks.get(). Each static
 * inject method sets a single field and can be called on its own. They write the fragment's
 * protected fields directly, which works because this class shares the fragment's package.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.tasks.player.PlayerCareerTask;
import ru.pelrorex.modules.match.legacy.ui.builders.PlayerInfoItemBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.FootballPlayerCareerBuilder;
import ru.pelrorex.modules.match.legacy.ui.builders.player.HockeyPlayerCareerBuilder;

public final class PlayerCareerFragment_MembersInjector implements MembersInjector<PlayerCareerFragment> {
  /**
   * Providers are kept for the injector's lifetime. Each injectMembers call asks them again, so
   * the bindings' scopes decide whether fragments share instances.
   */
  private final Provider<FootballPlayerCareerBuilder> footballCareerBuilderProvider;
  private final Provider<HockeyPlayerCareerBuilder> hockeyCareerBuilderProvider;
  private final Provider<PlayerInfoItemBuilder> infoItemBuilderProvider;
  private final Provider<PlayerCareerTask> careerTasksProvider;

  public PlayerCareerFragment_MembersInjector(
      Provider<FootballPlayerCareerBuilder> footballCareerBuilderProvider,
      Provider<HockeyPlayerCareerBuilder> hockeyCareerBuilderProvider,
      Provider<PlayerInfoItemBuilder> infoItemBuilderProvider,
      Provider<PlayerCareerTask> careerTasksProvider) {
    this.footballCareerBuilderProvider = footballCareerBuilderProvider;
    this.hockeyCareerBuilderProvider = hockeyCareerBuilderProvider;
    this.infoItemBuilderProvider = infoItemBuilderProvider;
    this.careerTasksProvider = careerTasksProvider;
  }

  @Override
  public void injectMembers(PlayerCareerFragment instance) {
    injectFootballCareerBuilder(instance, footballCareerBuilderProvider.get());
    injectHockeyCareerBuilder(instance, hockeyCareerBuilderProvider.get());
    injectInfoItemBuilder(instance, infoItemBuilderProvider.get());
    // The provider is passed rather than one value, because the fragment needs a task instance for
    // every career load.
    injectCareerTasks(instance, careerTasksProvider);
  }

  public static void injectCareerTasks(PlayerCareerFragment instance,
      Provider<PlayerCareerTask> careerTasks) {
    instance.careerTasks = careerTasks;
  }

  public static void injectInfoItemBuilder(PlayerCareerFragment instance,
      PlayerInfoItemBuilder infoItemBuilder) {
    instance.infoItemBuilder = infoItemBuilder;
  }

  public static void injectFootballCareerBuilder(PlayerCareerFragment instance,
      FootballPlayerCareerBuilder footballCareerBuilder) {
    instance.footballCareerBuilder = footballCareerBuilder;
  }

  public static void injectHockeyCareerBuilder(PlayerCareerFragment instance,
      HockeyPlayerCareerBuilder hockeyCareerBuilder) {
    instance.hockeyCareerBuilder = hockeyCareerBuilder;
  }
}
