package ru.pelrorex.modules.match.ui.fragments.team;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.sources.TeamMatchesSource;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TeamMatchesNestedFragment_MembersInjector implements MembersInjector<TeamMatchesNestedFragment> {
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
