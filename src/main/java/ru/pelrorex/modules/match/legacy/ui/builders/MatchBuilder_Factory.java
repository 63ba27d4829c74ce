/*
 * Dagger Factory for MatchBuilder backed by three providers, for Context, CalendarManager and
 * MatchStatusFormatter. get() calls provideInstance, which resolves each provider in constructor
 * order and builds a new MatchBuilder on every call. create only wraps the providers and resolves
 * nothing, so provider lookups happen each time get() runs rather than once.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.match.legacy.util.MatchStatusFormatter;

public final class MatchBuilder_Factory implements Factory<MatchBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  private final Provider<MatchStatusFormatter> statusFormatterProvider;

  public MatchBuilder_Factory(Provider<Context> contextProvider,
      Provider<CalendarManager> calendarManagerProvider,
      Provider<MatchStatusFormatter> statusFormatterProvider) {
    this.contextProvider = contextProvider;
    this.calendarManagerProvider = calendarManagerProvider;
    this.statusFormatterProvider = statusFormatterProvider;
  }

  @Override
  public MatchBuilder get() {
    return provideInstance(contextProvider, calendarManagerProvider, statusFormatterProvider);
  }

  public static MatchBuilder provideInstance(Provider<Context> contextProvider,
      Provider<CalendarManager> calendarManagerProvider,
      Provider<MatchStatusFormatter> statusFormatterProvider) {
    // The CalendarManager reaches BaseMatchBuilder through the MatchBuilder constructor.
    return new MatchBuilder(contextProvider.get(), calendarManagerProvider.get(), statusFormatterProvider.get());
  }

  public static MatchBuilder_Factory create(Provider<Context> contextProvider,
      Provider<CalendarManager> calendarManagerProvider,
      Provider<MatchStatusFormatter> statusFormatterProvider) {
    return new MatchBuilder_Factory(contextProvider, calendarManagerProvider, statusFormatterProvider);
  }
}
