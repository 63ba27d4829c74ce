/*
 * Dagger MembersInjector that fills the seven @Inject fields of MainPreferencesFragment from
 * providers. The constructor or create only stores the providers. Each injectMembers call asks
 * every provider for a value once, in field order, and assigns it through a static helper. The
 * helpers write package-private fields directly, which works because this class shares the
 * fragment's package.
 */
package ru.pelrorex.modules.core.ui.fragments.preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.push.PushManager;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.storage.model.match.Favorite;

import rx.subjects.BehaviorSubject;

/**
 * One instance serves any number of fragments; it holds only providers, never injected values.
 */
public final class MainPreferencesFragment_MembersInjector implements MembersInjector<MainPreferencesFragment> {
  private final Provider<Analytics> analyticsProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<PushManager> pushManagerProvider;
  private final Provider<FavoritesManager> favManagerProvider;
  private final Provider<ApplicationConfig> configProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<BehaviorSubject<Favorite>> changeTeamSubjectProvider;

  /**
   * Stores the providers without calling them; values are obtained only in injectMembers.
   */
  public MainPreferencesFragment_MembersInjector(Provider<Analytics> analyticsProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BehaviorSubject<Favorite>> changeTeamSubjectProvider) {
    this.analyticsProvider = analyticsProvider;
    this.authManagerProvider = authManagerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.favManagerProvider = favManagerProvider;
    this.configProvider = configProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.changeTeamSubjectProvider = changeTeamSubjectProvider;
  }

  /**
   * Static factory that builds the injector from the same seven providers.
   */
  public static MembersInjector<MainPreferencesFragment> create(Provider<Analytics> analyticsProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<BehaviorSubject<Favorite>> changeTeamSubjectProvider) {
    return new MainPreferencesFragment_MembersInjector(analyticsProvider, authManagerProvider, pushManagerProvider, favManagerProvider, configProvider, appPreferencesProvider, changeTeamSubjectProvider);
  }

  @Override
  public void injectMembers(MainPreferencesFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectPushManager(instance, pushManagerProvider.get());
    injectFavManager(instance, favManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    // Supplies the BehaviorSubject that the fragment subscribes to for team changes.
    injectChangeTeamSubject(instance, changeTeamSubjectProvider.get());
  }

  /**
   * Each static helper assigns one field and can be called on its own without a provider.
   */
  public static void injectAnalytics(MainPreferencesFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAuthManager(MainPreferencesFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectPushManager(MainPreferencesFragment instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectFavManager(MainPreferencesFragment instance, FavoritesManager favManager) {
    instance.favManager = favManager;
  }

  public static void injectConfig(MainPreferencesFragment instance, ApplicationConfig config) {
    instance.config = config;
  }

  public static void injectAppPreferences(MainPreferencesFragment instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectChangeTeamSubject(MainPreferencesFragment instance,
      BehaviorSubject<Favorite> changeTeamSubject) {
    instance.changeTeamSubject = changeTeamSubject;
  }
}
