/*
 * A Dagger Factory for TeamMatchItemBuilder. Each call to get resolves the context and calendar
 * manager providers and builds a new builder from them.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarManager;

public final class TeamMatchItemBuilder_Factory implements Factory<TeamMatchItemBuilder> {
  private final Provider<Context> ctxProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  public TeamMatchItemBuilder_Factory(Provider<Context> ctxProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    this.ctxProvider = ctxProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  @Override
  public TeamMatchItemBuilder get() {
    return provideInstance(ctxProvider, calendarManagerProvider);
  }

  public static TeamMatchItemBuilder provideInstance(Provider<Context> ctxProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    // Each provider is resolved once per call, in the order the constructor expects.
    return new TeamMatchItemBuilder(ctxProvider.get(), calendarManagerProvider.get());
  }

  public static TeamMatchItemBuilder_Factory create(Provider<Context> ctxProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    // Only the two providers are stored here. Neither is resolved until get is called.
    return new TeamMatchItemBuilder_Factory(ctxProvider, calendarManagerProvider);
  }
}
