/*
 * Assigns TeamMatchesNestedFragment's four @Inject fields from Dagger providers. injectMembers
 * takes one value from each provider on every call and assigns it through a static setter for that
 * field. Each setter can also be called on its own, for example to set a single field. The fields
 * are package-visible, which lets this class in the same package write them directly.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.sources.TeamMatchesSource;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamMatchesNestedFragment_MembersInjector implements MembersInjector<TeamMatchesNestedFragment> {
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<TeamMatchesSource> sourceProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<CalendarDelegate> calendarDelegateProvider;

  /**
   * Only stores the providers; no dependency is fetched until injectMembers runs.
   */
  public TeamMatchesNestedFragment_MembersInjector(Provider<ImageLoader> imageLoaderProvider, Provider<TeamMatchesSource> sourceProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<CalendarDelegate> calendarDelegateProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.sourceProvider = sourceProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.calendarDelegateProvider = calendarDelegateProvider;
  }

  @Override
  public void injectMembers(TeamMatchesNestedFragment instance) {
    // Each get may return a new or a shared instance, depending on how the binding is scoped in
    // the component.
    injectImageLoader(instance, imageLoaderProvider.get());
    injectSource(instance, sourceProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectCalendarDelegate(instance, calendarDelegateProvider.get());
  }

  public static void injectImageLoader(TeamMatchesNestedFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectSource(TeamMatchesNestedFragment instance, TeamMatchesSource source) {
    instance.source = source;
  }

  public static void injectFavoritesManager(TeamMatchesNestedFragment instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectCalendarDelegate(TeamMatchesNestedFragment instance,
      CalendarDelegate calendarDelegate) {
    instance.calendarDelegate = calendarDelegate;
  }
}
