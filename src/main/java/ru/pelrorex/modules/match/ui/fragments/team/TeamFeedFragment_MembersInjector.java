/*
 * Fills the dependency fields of a TeamFeedFragment from eleven providers. The constructor only
 * stores the providers, and nothing is fetched until injectMembers runs. injectMembers calls get()
 * on each provider in turn and passes the value to the matching static inject method. Each of
 * those methods is a bare assignment into a field of the fragment, so those fields must be
 * reachable from this package. A static method can be called on its own to set a single field
 * without building the injector.
 */
package ru.pelrorex.modules.match.ui.fragments.team;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.pelrorex.modules.core.api.sources.DataSourceProvider;
import ru.pelrorex.modules.core.calendar.CalendarDelegate;
import ru.pelrorex.modules.core.config.MainRouter;
import ru.pelrorex.modules.core.config.app.TeamEtalonConfig;
import ru.pelrorex.modules.core.config.app.TournamentEtalonConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.runners.content.IContentRunnerFactory;
import ru.pelrorex.modules.core.ui.delegates.RateDelegate;
import ru.pelrorex.modules.core.user.UIPreferences;
import ru.pelrorex.modules.match.ui.util.ImageLoader;
import ru.pelrorex.modules.storage.model.match.Favorite;

import rx.subjects.BehaviorSubject;

public final class TeamFeedFragment_MembersInjector implements MembersInjector<TeamFeedFragment> {
  /**
   * One provider per fragment field, kept unresolved: get() is called again on every injectMembers
   * call, and whether that yields the same object depends on the provider.
   */
  private final Provider<MainRouter> routerProvider;
  private final Provider<UIPreferences> uiPrefsProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<RateDelegate> rateDelegateProvider;
  private final Provider<FavoritesManager> favoritesManagerProvider;
  private final Provider<CalendarDelegate> calendarDelegateProvider;
  private final Provider<DataSourceProvider> dataSourceProviderProvider;
  private final Provider<IContentRunnerFactory> runnerFactoryProvider;
  private final Provider<TournamentEtalonConfig> tournamentConfigProvider;
  /**
   * The generic argument is part of the type, so this provider must supply a BehaviorSubject of
   * Favorite specifically; the fragment receives the subject object itself, not a subscription to
   * it.
   */
  private final Provider<BehaviorSubject<Favorite>> changeTeamSubjectProvider;
  private final Provider<TeamEtalonConfig> teamEtalonConfigProvider;

  /**
   * Stores the eleven providers as given and checks none of them; a null provider only shows up as
   * a NullPointerException when injectMembers calls get() on it.
   */
  public TeamFeedFragment_MembersInjector(Provider<MainRouter> routerProvider, Provider<UIPreferences> uiPrefsProvider, Provider<ImageLoader> imageLoaderProvider, Provider<RateDelegate> rateDelegateProvider, Provider<FavoritesManager> favoritesManagerProvider, Provider<CalendarDelegate> calendarDelegateProvider, Provider<DataSourceProvider> dataSourceProviderProvider, Provider<IContentRunnerFactory> runnerFactoryProvider, Provider<TournamentEtalonConfig> tournamentConfigProvider, Provider<BehaviorSubject<Favorite>> changeTeamSubjectProvider, Provider<TeamEtalonConfig> teamEtalonConfigProvider) {
    this.routerProvider = routerProvider;
    this.uiPrefsProvider = uiPrefsProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.rateDelegateProvider = rateDelegateProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.calendarDelegateProvider = calendarDelegateProvider;
    this.dataSourceProviderProvider = dataSourceProviderProvider;
    this.runnerFactoryProvider = runnerFactoryProvider;
    this.tournamentConfigProvider = tournamentConfigProvider;
    this.changeTeamSubjectProvider = changeTeamSubjectProvider;
    this.teamEtalonConfigProvider = teamEtalonConfigProvider;
  }

  @Override
  public void injectMembers(TeamFeedFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectUiPrefs(instance, uiPrefsProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectRateDelegate(instance, rateDelegateProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectCalendarDelegate(instance, calendarDelegateProvider.get());
    injectDataSourceProvider(instance, dataSourceProviderProvider.get());
    injectRunnerFactory(instance, runnerFactoryProvider.get());
    injectTournamentConfig(instance, tournamentConfigProvider.get());
    injectChangeTeamSubject(instance, changeTeamSubjectProvider.get());
    injectTeamEtalonConfig(instance, teamEtalonConfigProvider.get());
  }

  /**
   * Direct assignment with no check, so a null router is stored as given and overwrites any
   * earlier value.
   */
  public static void injectRouter(TeamFeedFragment instance, MainRouter router) {
    instance.router = router;
  }

  public static void injectUiPrefs(TeamFeedFragment instance, UIPreferences uiPrefs) {
    instance.uiPrefs = uiPrefs;
  }

  public static void injectImageLoader(TeamFeedFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectRateDelegate(TeamFeedFragment instance, RateDelegate rateDelegate) {
    instance.rateDelegate = rateDelegate;
  }

  public static void injectFavoritesManager(TeamFeedFragment instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectCalendarDelegate(TeamFeedFragment instance,
      CalendarDelegate calendarDelegate) {
    instance.calendarDelegate = calendarDelegate;
  }

  public static void injectDataSourceProvider(TeamFeedFragment instance,
      DataSourceProvider dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  public static void injectRunnerFactory(TeamFeedFragment instance,
      IContentRunnerFactory runnerFactory) {
    instance.runnerFactory = runnerFactory;
  }

  public static void injectTournamentConfig(TeamFeedFragment instance,
      TournamentEtalonConfig tournamentConfig) {
    instance.tournamentConfig = tournamentConfig;
  }

  public static void injectChangeTeamSubject(TeamFeedFragment instance,
      BehaviorSubject<Favorite> changeTeamSubject) {
    // The subject object itself is stored, so the fragment and any other holder of this same
    // instance see the same emitted Favorite values.
    instance.changeTeamSubject = changeTeamSubject;
  }

  public static void injectTeamEtalonConfig(TeamFeedFragment instance,
      TeamEtalonConfig teamEtalonConfig) {
    instance.teamEtalonConfig = teamEtalonConfig;
  }
}
