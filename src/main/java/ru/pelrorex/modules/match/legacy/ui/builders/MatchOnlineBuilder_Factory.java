/*
 * Dagger Factory for MatchOnlineBuilder that holds providers for FavoritesManager and
 * CalendarManager. Every get() goes through provideInstance, which resolves both providers at that
 * moment and constructs a new builder, so nothing is cached here. create merely stores the
 * providers for later.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;

public final class MatchOnlineBuilder_Factory implements Factory<MatchOnlineBuilder> {
  private final Provider<FavoritesManager> favManagerProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  public MatchOnlineBuilder_Factory(Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    this.favManagerProvider = favManagerProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  @Override
  public MatchOnlineBuilder get() {
    return provideInstance(favManagerProvider, calendarManagerProvider);
  }

  public static MatchOnlineBuilder provideInstance(Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    // The same CalendarManager instance is kept by MatchOnlineBuilder and also passed to its
    // BaseMatchBuilder superclass.
    return new MatchOnlineBuilder(favManagerProvider.get(), calendarManagerProvider.get());
  }

  public static MatchOnlineBuilder_Factory create(Provider<FavoritesManager> favManagerProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    return new MatchOnlineBuilder_Factory(favManagerProvider, calendarManagerProvider);
  }
}
