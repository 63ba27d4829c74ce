/*
 * Fills the injected fields of MatchCenterPageFragment from five providers given at construction.
 * injectMembers stores the three task providers themselves, so the fragment calls get() again on
 * each load. The calendar and list delegates are instead fetched once per injection and stored as
 * instances. The static inject methods write the package-private fields directly, which needs this
 * class to share the fragment's package.
 */
package ru.pelrorex.modules.match.legacy.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.match.legacy.tasks.center.FavoriteMatchesTask;
import ru.pelrorex.modules.match.legacy.tasks.center.MatchesTask;
import ru.pelrorex.modules.match.legacy.tasks.center.TournamentsTask;
import ru.pelrorex.modules.match.legacy.ui.delegates.MatchCenterDelegate;

public final class MatchCenterPageFragment_MembersInjector implements MembersInjector<MatchCenterPageFragment> {
  @Override
  public void injectMembers(MatchCenterPageFragment instance) {
    // The task fields receive the Provider objects, not tasks, so no task is built during
    // injection.
    injectFavoriteMatchesTasks(instance, favoriteMatchesTasksProvider);
    injectTournamentsTasks(instance, tournamentsTasksProvider);
    injectMatchesTasks(instance, matchesTasksProvider);
    // get() runs here, so the fragment keeps whatever instance the provider returns at injection
    // time.
    injectCalendarDelegate(instance, calendarDelegateProvider.get());
    injectDelegate(instance, delegateProvider.get());
  }

  /**
   * Each static method sets one field and can be called without building an injector.
   */
  public static void injectFavoriteMatchesTasks(MatchCenterPageFragment instance,
      Provider<FavoriteMatchesTask> favoriteMatchesTasksProvider) {
    instance.favoriteMatchesTasks = favoriteMatchesTasksProvider;
  }

  public static void injectTournamentsTasks(MatchCenterPageFragment instance,
      Provider<TournamentsTask> tournamentsTasksProvider) {
    instance.tournamentsTasks = tournamentsTasksProvider;
  }

  public static void injectMatchesTasks(MatchCenterPageFragment instance,
      Provider<MatchesTask> matchesTasksProvider) {
    instance.matchesTasks = matchesTasksProvider;
  }

  public static void injectCalendarDelegate(MatchCenterPageFragment instance,
      CalendarDelegate calendarDelegate) {
    instance.calendarDelegate = calendarDelegate;
  }

  public static void injectDelegate(MatchCenterPageFragment instance,
      MatchCenterDelegate delegate) {
    instance.delegate = delegate;
  }

  /**
   * These are held for the injector's lifetime and shared by every fragment it injects.
   */
  private final Provider<FavoriteMatchesTask> favoriteMatchesTasksProvider;

  private final Provider<TournamentsTask> tournamentsTasksProvider;

  private final Provider<MatchesTask> matchesTasksProvider;

  private final Provider<CalendarDelegate> calendarDelegateProvider;

  private final Provider<MatchCenterDelegate> delegateProvider;

  public MatchCenterPageFragment_MembersInjector(
      Provider<FavoriteMatchesTask> favoriteMatchesTasksProvider,
      Provider<TournamentsTask> tournamentsTasksProvider,
      Provider<MatchesTask> matchesTasksProvider,
      Provider<CalendarDelegate> calendarDelegateProvider,
      Provider<MatchCenterDelegate> delegateProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider is stored
    // and fails only when it is used.
    assert favoriteMatchesTasksProvider != null;
    this.favoriteMatchesTasksProvider = favoriteMatchesTasksProvider;
    assert tournamentsTasksProvider != null;
    this.tournamentsTasksProvider = tournamentsTasksProvider;
    assert matchesTasksProvider != null;
    this.matchesTasksProvider = matchesTasksProvider;
    assert calendarDelegateProvider != null;
    this.calendarDelegateProvider = calendarDelegateProvider;
    assert delegateProvider != null;
    this.delegateProvider = delegateProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<MatchCenterPageFragment> create(
      Provider<FavoriteMatchesTask> favoriteMatchesTasksProvider,
      Provider<TournamentsTask> tournamentsTasksProvider,
      Provider<MatchesTask> matchesTasksProvider,
      Provider<CalendarDelegate> calendarDelegateProvider,
      Provider<MatchCenterDelegate> delegateProvider) {
    return new MatchCenterPageFragment_MembersInjector(
        favoriteMatchesTasksProvider,
        tournamentsTasksProvider,
        matchesTasksProvider,
        calendarDelegateProvider,
        delegateProvider);
  }
}
