/*
 * Dagger factory for TournamentCalendarTask, holding one provider per constructor dependency: the
 * tournament API, the match item builder, the favorites manager and the calendar manager. get
 * forwards to provideInstance, which asks each provider for an instance and calls the constructor.
 * create only wraps the providers.
 */
package ru.pelrorex.modules.match.legacy.tasks.tournament;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.legacy.api.services.LegacyTournamentApi;
import ru.pelrorex.modules.match.legacy.ui.builders.CalendarMatchItemBuilder;

public final class TournamentCalendarTask_Factory implements Factory<TournamentCalendarTask> {
  private final Provider<LegacyTournamentApi> apiProvider;

  private final Provider<CalendarMatchItemBuilder> builderProvider;

  private final Provider<FavoritesManager> favManagerProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  /**
   * The providers are stored, not resolved, so no dependency is obtained until get runs.
   */
  public TournamentCalendarTask_Factory(Provider<LegacyTournamentApi> apiProvider,
      Provider<CalendarMatchItemBuilder> builderProvider, Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    this.apiProvider = apiProvider;
    this.builderProvider = builderProvider;
    this.favManagerProvider = favManagerProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  @Override
  public TournamentCalendarTask get() {
    return provideInstance(apiProvider, builderProvider, favManagerProvider, calendarManagerProvider);
  }

  public static TournamentCalendarTask provideInstance(Provider<LegacyTournamentApi> apiProvider,
      Provider<CalendarMatchItemBuilder> builderProvider, Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    // Each call asks all four providers again, so whether the task receives fresh or shared
    // instances depends on how each provider is scoped. The argument order must match the task's
    // constructor.
    return new TournamentCalendarTask(apiProvider.get(), builderProvider.get(), favManagerProvider.get(), calendarManagerProvider.get());
  }

  public static TournamentCalendarTask_Factory create(Provider<LegacyTournamentApi> apiProvider,
      Provider<CalendarMatchItemBuilder> builderProvider, Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    return new TournamentCalendarTask_Factory(apiProvider, builderProvider, favManagerProvider, calendarManagerProvider);
  }
}
