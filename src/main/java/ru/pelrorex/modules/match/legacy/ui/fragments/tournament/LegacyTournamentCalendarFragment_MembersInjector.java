/*
 * Dagger MembersInjector that fills the injected fields of LegacyTournamentCalendarFragment from
 * six providers. injectMembers resolves the favorites manager and both calendar delegates once per
 * injection, but hands over the three task providers themselves, so the fragment gets a new task
 * each time it calls get(). The static inject methods write the fragment's package-visible fields
 * directly, which requires this class to share the fragment's package.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments.tournament;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentCalendarTask;
import ru.pelrorex.modules.match.legacy.tasks.tournament.TournamentDisabledMonthsTask;

public final class LegacyTournamentCalendarFragment_MembersInjector implements MembersInjector<LegacyTournamentCalendarFragment> {
  /**
   * The three non-task providers are resolved only inside injectMembers, not at construction.
   */
  private final Provider<FavoritesTaskManager> favManagerProvider;

  private final Provider<CalendarDelegate> calendarDelegateProvider;

  private final Provider<CalendarDelegate> mCalendarDelegateProvider;

  private final Provider<TournamentCalendarTask> tasksProvider;

  private final Provider<TournamentCalendarTask> calendarTaskProvider;

  private final Provider<TournamentDisabledMonthsTask> disabledMonthsTaskProvider;

  /**
   * Stores the providers without calling them; nothing is created until injectMembers.
   */
  public LegacyTournamentCalendarFragment_MembersInjector(
      Provider<FavoritesTaskManager> favManagerProvider,
      Provider<CalendarDelegate> calendarDelegateProvider,
      Provider<CalendarDelegate> mCalendarDelegateProvider,
      Provider<TournamentCalendarTask> tasksProvider,
      Provider<TournamentCalendarTask> calendarTaskProvider,
      Provider<TournamentDisabledMonthsTask> disabledMonthsTaskProvider) {
    this.favManagerProvider = favManagerProvider;
    this.calendarDelegateProvider = calendarDelegateProvider;
    this.mCalendarDelegateProvider = mCalendarDelegateProvider;
    this.tasksProvider = tasksProvider;
    this.calendarTaskProvider = calendarTaskProvider;
    this.disabledMonthsTaskProvider = disabledMonthsTaskProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<LegacyTournamentCalendarFragment> create(
      Provider<FavoritesTaskManager> favManagerProvider,
      Provider<CalendarDelegate> calendarDelegateProvider,
      Provider<CalendarDelegate> mCalendarDelegateProvider,
      Provider<TournamentCalendarTask> tasksProvider,
      Provider<TournamentCalendarTask> calendarTaskProvider,
      Provider<TournamentDisabledMonthsTask> disabledMonthsTaskProvider) {
    return new LegacyTournamentCalendarFragment_MembersInjector(favManagerProvider, calendarDelegateProvider, mCalendarDelegateProvider, tasksProvider, calendarTaskProvider, disabledMonthsTaskProvider);
  }

  @Override
  public void injectMembers(LegacyTournamentCalendarFragment instance) {
    // The two calendar delegate providers are called separately, so each field gets its own get()
    // result.
    injectFavManager(instance, favManagerProvider.get());
    injectCalendarDelegate(instance, calendarDelegateProvider.get());
    injectMCalendarDelegate(instance, mCalendarDelegateProvider.get());
    // The provider itself is assigned, not a task, because each request needs a new task instance.
    injectTasks(instance, tasksProvider);
    injectCalendarTask(instance, calendarTaskProvider);
    injectDisabledMonthsTask(instance, disabledMonthsTaskProvider);
  }

  /**
   * Static so the field can be set from an instance alone, with no injector object; it assigns the
   * value as given.
   */
  public static void injectFavManager(LegacyTournamentCalendarFragment instance,
      FavoritesTaskManager favManager) {
    instance.favManager = favManager;
  }

  public static void injectCalendarDelegate(LegacyTournamentCalendarFragment instance,
      CalendarDelegate calendarDelegate) {
    instance.calendarDelegate = calendarDelegate;
  }

  public static void injectMCalendarDelegate(LegacyTournamentCalendarFragment instance,
      CalendarDelegate mCalendarDelegate) {
    instance.mCalendarDelegate = mCalendarDelegate;
  }

  /**
   * Stores the provider unchanged; calling get() is left to the fragment.
   */
  public static void injectTasks(LegacyTournamentCalendarFragment instance,
      Provider<TournamentCalendarTask> tasks) {
    instance.tasks = tasks;
  }

  public static void injectCalendarTask(LegacyTournamentCalendarFragment instance,
      Provider<TournamentCalendarTask> calendarTask) {
    instance.calendarTask = calendarTask;
  }

  public static void injectDisabledMonthsTask(LegacyTournamentCalendarFragment instance,
      Provider<TournamentDisabledMonthsTask> disabledMonthsTask) {
    instance.disabledMonthsTask = disabledMonthsTask;
  }
}
