/*
 * A Dagger Factory that supplies MatchOnlineStateBuilder from eight providers. The create method
 * only wraps the providers in a factory. The get method forwards them to the static
 * provideInstance, which calls get() once on each provider and passes the results to the
 * constructor. Each call to get therefore builds a new MatchOnlineStateBuilder, and whether its
 * dependencies are shared depends on how each provider is scoped.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.calendar.CalendarManager;
import ru.pelrorex.modules.match.legacy.entities.live.LiveMessageBuilder;
import ru.pelrorex.modules.match.legacy.util.MatchStatusFormatter;
import ru.pelrorex.modules.match.legacy.util.format.GoalsByPeriodFormatter;
import ru.pelrorex.modules.match.legacy.util.format.RefereeFormatter;
import ru.pelrorex.modules.match.legacy.util.format.StadiumFormatter;

public final class MatchOnlineStateBuilder_Factory implements Factory<MatchOnlineStateBuilder> {
  /**
   * The providers are stored as given. None of them is resolved until get or provideInstance runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LiveMessageBuilder> liveMessageBuilderProvider;

  private final Provider<EventMessageBuilder> eventMessageBuilderProvider;

  private final Provider<GoalsByPeriodFormatter> goalsByPeriodFormatterProvider;

  private final Provider<MatchStatusFormatter> statusFormatterProvider;

  private final Provider<StadiumFormatter> stadiumFormatterProvider;

  private final Provider<RefereeFormatter> refereeFormatterProvider;

  private final Provider<CalendarManager> calendarManagerProvider;

  public MatchOnlineStateBuilder_Factory(Provider<Context> contextProvider,
      Provider<LiveMessageBuilder> liveMessageBuilderProvider,
      Provider<EventMessageBuilder> eventMessageBuilderProvider,
      Provider<GoalsByPeriodFormatter> goalsByPeriodFormatterProvider,
      Provider<MatchStatusFormatter> statusFormatterProvider,
      Provider<StadiumFormatter> stadiumFormatterProvider,
      Provider<RefereeFormatter> refereeFormatterProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    this.contextProvider = contextProvider;
    this.liveMessageBuilderProvider = liveMessageBuilderProvider;
    this.eventMessageBuilderProvider = eventMessageBuilderProvider;
    this.goalsByPeriodFormatterProvider = goalsByPeriodFormatterProvider;
    this.statusFormatterProvider = statusFormatterProvider;
    this.stadiumFormatterProvider = stadiumFormatterProvider;
    this.refereeFormatterProvider = refereeFormatterProvider;
    this.calendarManagerProvider = calendarManagerProvider;
  }

  @Override
  public MatchOnlineStateBuilder get() {
    // The work is delegated to the static method, so the factory instance and direct static
    // callers build the object in exactly the same way.
    return provideInstance(
        contextProvider,
        liveMessageBuilderProvider,
        eventMessageBuilderProvider,
        goalsByPeriodFormatterProvider,
        statusFormatterProvider,
        stadiumFormatterProvider,
        refereeFormatterProvider,
        calendarManagerProvider);
  }

  /**
   * The providers are resolved in constructor parameter order, ending with CalendarManager, which
   * the constructor passes on to its base class. Reordering parameters here without matching the
   * constructor would pass the wrong dependency or fail to compile.
   */
  public static MatchOnlineStateBuilder provideInstance(Provider<Context> contextProvider,
      Provider<LiveMessageBuilder> liveMessageBuilderProvider,
      Provider<EventMessageBuilder> eventMessageBuilderProvider,
      Provider<GoalsByPeriodFormatter> goalsByPeriodFormatterProvider,
      Provider<MatchStatusFormatter> statusFormatterProvider,
      Provider<StadiumFormatter> stadiumFormatterProvider,
      Provider<RefereeFormatter> refereeFormatterProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    return new MatchOnlineStateBuilder(
        contextProvider.get(),
        liveMessageBuilderProvider.get(),
        eventMessageBuilderProvider.get(),
        goalsByPeriodFormatterProvider.get(),
        statusFormatterProvider.get(),
        stadiumFormatterProvider.get(),
        refereeFormatterProvider.get(),
        calendarManagerProvider.get());
  }

  /**
   * Nothing is resolved at this point. The returned factory defers every provider call until its
   * get method is invoked.
   */
  public static MatchOnlineStateBuilder_Factory create(Provider<Context> contextProvider,
      Provider<LiveMessageBuilder> liveMessageBuilderProvider,
      Provider<EventMessageBuilder> eventMessageBuilderProvider,
      Provider<GoalsByPeriodFormatter> goalsByPeriodFormatterProvider,
      Provider<MatchStatusFormatter> statusFormatterProvider,
      Provider<StadiumFormatter> stadiumFormatterProvider,
      Provider<RefereeFormatter> refereeFormatterProvider,
      Provider<CalendarManager> calendarManagerProvider) {
    return new MatchOnlineStateBuilder_Factory(
        contextProvider,
        liveMessageBuilderProvider,
        eventMessageBuilderProvider,
        goalsByPeriodFormatterProvider,
        statusFormatterProvider,
        stadiumFormatterProvider,
        refereeFormatterProvider,
        calendarManagerProvider);
  }
}
