/*
 * Fills the dependency fields of a MatchActivity from six providers handed to the constructor.
 * injectMembers calls get() on each provider in turn and passes the value to a static setter,
 * which assigns the activity's field directly. The static setters can also be called on their own
 * to set one field without the rest. Because the setters write the fields themselves, those fields
 * must be visible from this package and not private.
 */
package ru.pelrorex.modules.match.ui.activities;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.ui.delegates.matchonline.chat.ChatDelegate;
import ru.pelrorex.modules.match.ui.delegates.matchonline.lineup.MatchFabDelegate;

public final class MatchActivity_MembersInjector implements MembersInjector<MatchActivity> {
  /**
   * Only providers are stored, not values, so each injectMembers call asks every provider again;
   * whether two activities receive the same object depends on how the provider is scoped.
   */
  private final Provider<DataSourceProvider> sourceProviderProvider;
  private final Provider<ChatDelegate> chatDelegateProvider;
  private final Provider<MatchFabDelegate> fabDelegateProvider;
  private final Provider<FavoritesManager> favManagerProvider;
  private final Provider<CalendarDelegate> calendarDelegateProvider;
  private final Provider<TeamEtalonConfig> teamEtalonConfigProvider;

  public MatchActivity_MembersInjector(Provider<DataSourceProvider> sourceProviderProvider, Provider<ChatDelegate> chatDelegateProvider, Provider<MatchFabDelegate> fabDelegateProvider, Provider<FavoritesManager> favManagerProvider, Provider<CalendarDelegate> calendarDelegateProvider, Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
    this.sourceProviderProvider = sourceProviderProvider;
    this.chatDelegateProvider = chatDelegateProvider;
    this.fabDelegateProvider = fabDelegateProvider;
    this.favManagerProvider = favManagerProvider;
    this.calendarDelegateProvider = calendarDelegateProvider;
    this.teamEtalonConfigProvider = teamEtalonConfigProvider;
  }

  @Override
  public void injectMembers(MatchActivity instance) {
    // Every field is assigned before injectMembers returns, so the activity should not read these
    // fields until injection has run.
    injectSourceProvider(instance, sourceProviderProvider.get());
    injectChatDelegate(instance, chatDelegateProvider.get());
    injectFabDelegate(instance, fabDelegateProvider.get());
    injectFavManager(instance, favManagerProvider.get());
    injectCalendarDelegate(instance, calendarDelegateProvider.get());
    injectTeamEtalonConfig(instance, teamEtalonConfigProvider.get());
  }

  public static void injectSourceProvider(MatchActivity instance, DataSourceProvider sourceProvider) {
    // A plain field write with no null check: a null from a provider is stored as null.
    instance.sourceProvider = sourceProvider;
  }

  public static void injectChatDelegate(MatchActivity instance, ChatDelegate chatDelegate) {
    instance.chatDelegate = chatDelegate;
  }

  public static void injectFabDelegate(MatchActivity instance, MatchFabDelegate fabDelegate) {
    instance.fabDelegate = fabDelegate;
  }

  public static void injectFavManager(MatchActivity instance, FavoritesManager favManager) {
    instance.favManager = favManager;
  }

  public static void injectCalendarDelegate(MatchActivity instance, CalendarDelegate calendarDelegate) {
    instance.calendarDelegate = calendarDelegate;
  }

  public static void injectTeamEtalonConfig(MatchActivity instance, TeamEtalonConfig teamEtalonConfig) {
    instance.teamEtalonConfig = teamEtalonConfig;
  }
}
