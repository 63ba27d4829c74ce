/*
 * Dagger factory for CalendarMatchItemBuilder: it holds providers for the context and the calendar
 * manager and, on every get, pulls a value from each and builds a new builder, so no builder
 * instance is shared between calls.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarManager;

public final class CalendarMatchItemBuilder_Factory implements Factory<CalendarMatchItemBuilder> {
  private final Provider<Context> ctxProvider;
  private final Provider<CalendarManager> calendarManagerProvider;

  public CalendarMatchItemBuilder_Factory(Provider<Context> ctxProvider, Provider<CalendarManager> calendarManagerProvider) {
    this.ctxProvider = ctxProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  @Override
  public CalendarMatchItemBuilder get() {
    return provideInstance(ctxProvider, calendarManagerProvider);
  }

  /**
   * Both dependencies are fetched at call time, so a provider that returns fresh objects gives
   * each builder its own.
   */
  public static CalendarMatchItemBuilder provideInstance(Provider<Context> ctxProvider, Provider<CalendarManager> calendarManagerProvider) {
    return new CalendarMatchItemBuilder(ctxProvider.get(), calendarManagerProvider.get());
  }

  public static CalendarMatchItemBuilder_Factory create(Provider<Context> ctxProvider, Provider<CalendarManager> calendarManagerProvider) {
    return new CalendarMatchItemBuilder_Factory(ctxProvider, calendarManagerProvider);
  }
}
