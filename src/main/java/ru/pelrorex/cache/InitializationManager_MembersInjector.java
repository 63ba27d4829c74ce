package ru.pelrorex.cache;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.analytics.Analytics;
import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.categories.CategoriesManager;
import ru.pelrorex.modules.core.events.EventManager;
import ru.pelrorex.modules.core.favorites.FavoritesSyncManager;
import ru.pelrorex.modules.core.tasks.CacheCategoriesTask;
import ru.pelrorex.modules.core.tasks.DetectGeoTask;
import ru.pelrorex.modules.core.tasks.TaskExecutor;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.core.user.SessionManager;
import ru.pelrorex.modules.match.legacy.tasks.CacheFactsTask;
import ru.pelrorex.util.GeoRepository;

/**
 * Each method assigns a single injected field directly. For this to work, the fields must not be
 * private.
 */
public final class InitializationManager_MembersInjector implements MembersInjector<InitializationManager> {
  public static void injectAnalytics(InitializationManager instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefs(InitializationManager instance, AppPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectExecutor(InitializationManager instance, TaskExecutor executor) {
    instance.executor = executor;
  }

  public static void injectEventManager(InitializationManager instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }

  /**
   * The geo and categories task providers are injected here, but InitializationManager never uses
   * them.
   */
  public static void injectGeoTasks(InitializationManager instance, Provider<DetectGeoTask> geoTasks) {
    instance.geoTasks = geoTasks;
  }

  /**
   * A Provider is injected rather than a task instance, so each call to get() can produce a fresh
   * task for every refresh.
   */
  public static void injectFactsTasks(InitializationManager instance, Provider<CacheFactsTask> factsTasks) {
    instance.factsTasks = factsTasks;
  }

  public static void injectCategoriesTasks(InitializationManager instance, Provider<CacheCategoriesTask> categoriesTasks) {
    instance.categoriesTasks = categoriesTasks;
  }

  public static void injectCategoriesManager(InitializationManager instance, CategoriesManager categoriesManager) {
    instance.categoriesManager = categoriesManager;
  }

  public static void injectSessionManager(InitializationManager instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSyncManager(InitializationManager instance, FavoritesSyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectApi(InitializationManager instance, CoreApi api) {
    instance.api = api;
  }

  public static void injectGeoRepository(InitializationManager instance, GeoRepository geoRepository) {
    instance.geoRepository = geoRepository;
  }
}
