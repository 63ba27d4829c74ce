/*
 * Dagger factory for BuildTeamCalendarTask that holds one provider per constructor dependency. get
 * delegates to provideInstance, which reads each provider and passes the values to the
 * constructor, so every get call builds a new task. create is the static entry point that only
 * wraps the three providers; nothing is resolved until get.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.legacy.ui.builders.TeamMatchItemBuilder;

public final class BuildTeamCalendarTask_Factory implements Factory<BuildTeamCalendarTask> {
  private final Provider<FavoritesManager> favManagerProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  private final Provider<TeamMatchItemBuilder> builderProvider;

  public BuildTeamCalendarTask_Factory(
      Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider,
      Provider<TeamMatchItemBuilder> builderProvider) {
    this.favManagerProvider = favManagerProvider;
    this.calendarManagerProvider = calendarManagerProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public BuildTeamCalendarTask get() {
    return provideInstance(favManagerProvider, calendarManagerProvider, builderProvider);
  }

  /**
   * Calls each provider's get once per task built, in the constructor's parameter order:
   * favorites, calendar, builder.
   */
  public static BuildTeamCalendarTask provideInstance(
      Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider,
      Provider<TeamMatchItemBuilder> builderProvider) {
    return new BuildTeamCalendarTask(
        favManagerProvider.get(), calendarManagerProvider.get(), builderProvider.get());
  }

  /**
   * Only stores the providers; no dependency is looked up here.
   */
  public static BuildTeamCalendarTask_Factory create(
      Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider,
      Provider<TeamMatchItemBuilder> builderProvider) {
    return new BuildTeamCalendarTask_Factory(favManagerProvider, calendarManagerProvider, builderProvider);
  }
}
