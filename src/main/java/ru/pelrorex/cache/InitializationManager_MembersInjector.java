/*
 * Fills the twelve @Inject fields of an InitializationManager from the providers it was built
 * with. The constructor or create stores one Provider per field. injectMembers then assigns each
 * field through a static inject method, resolving nine of the providers to values first. The three
 * task providers are stored on the instance unchanged, so InitializationManager obtains a task
 * from them each time it calls get during a refresh.
 */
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
 * It holds no state besides the providers, so one instance can inject any number of
 * InitializationManager objects.
 */
public final class InitializationManager_MembersInjector implements MembersInjector<InitializationManager> {
  /**
   * Providers are kept rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<TaskExecutor> executorProvider;

  private final Provider<EventManager> eventManagerProvider;

  private final Provider<DetectGeoTask> geoTasksProvider;

  private final Provider<CacheFactsTask> factsTasksProvider;

  private final Provider<CacheCategoriesTask> categoriesTasksProvider;

  private final Provider<CategoriesManager> categoriesManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FavoritesSyncManager> syncManagerProvider;

  private final Provider<CoreApi> apiProvider;

  private final Provider<GeoRepository> geoRepositoryProvider;

  /**
   * Only stores the twelve providers; no provider is called here, so no dependency is created at
   * construction.
   */
  public InitializationManager_MembersInjector(Provider<Analytics> analyticsProvider, Provider<AppPreferences> prefsProvider, Provider<TaskExecutor> executorProvider, Provider<EventManager> eventManagerProvider, Provider<DetectGeoTask> geoTasksProvider, Provider<CacheFactsTask> factsTasksProvider, Provider<CacheCategoriesTask> categoriesTasksProvider, Provider<CategoriesManager> categoriesManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<FavoritesSyncManager> syncManagerProvider, Provider<CoreApi> apiProvider, Provider<GeoRepository> geoRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
    this.executorProvider = executorProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.geoTasksProvider = geoTasksProvider;
    this.factsTasksProvider = factsTasksProvider;
    this.categoriesTasksProvider = categoriesTasksProvider;
    this.categoriesManagerProvider = categoriesManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.apiProvider = apiProvider;
    this.geoRepositoryProvider = geoRepositoryProvider;
  }

  /**
   * A static equivalent of the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<InitializationManager> create(Provider<Analytics> analyticsProvider, Provider<AppPreferences> prefsProvider, Provider<TaskExecutor> executorProvider, Provider<EventManager> eventManagerProvider, Provider<DetectGeoTask> geoTasksProvider, Provider<CacheFactsTask> factsTasksProvider, Provider<CacheCategoriesTask> categoriesTasksProvider, Provider<CategoriesManager> categoriesManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<FavoritesSyncManager> syncManagerProvider, Provider<CoreApi> apiProvider, Provider<GeoRepository> geoRepositoryProvider) {
    return new InitializationManager_MembersInjector(analyticsProvider, prefsProvider, executorProvider, eventManagerProvider, geoTasksProvider, factsTasksProvider, categoriesTasksProvider, categoriesManagerProvider, sessionManagerProvider, syncManagerProvider, apiProvider, geoRepositoryProvider);
  }

  @Override
  public void injectMembers(InitializationManager instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectEventManager(instance, eventManagerProvider.get());
    // Passing the Provider itself lets InitializationManager call factsTasks.get() and
    // categoriesTasks.get() when a refresh runs, instead of holding one task from injection time.
    injectGeoTasks(instance, geoTasksProvider);
    injectFactsTasks(instance, factsTasksProvider);
    injectCategoriesTasks(instance, categoriesTasksProvider);
    injectCategoriesManager(instance, categoriesManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectApi(instance, apiProvider.get());
    injectGeoRepository(instance, geoRepositoryProvider.get());
  }

  /**
   * The setters assign the package-private fields directly, which works because this class shares
   * InitializationManager's package; each setter can also be called alone with a value already in
   * hand.
   */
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
   * The three provider setters leave the field holding the provider, not a task.
   */
  public static void injectGeoTasks(InitializationManager instance, Provider<DetectGeoTask> geoTasks) {
    instance.geoTasks = geoTasks;
  }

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

  /**
   * This is the last assignment in injectMembers; none of the setters checks for null, so a null
   * value passes straight into the field.
   */
  public static void injectGeoRepository(InitializationManager instance, GeoRepository geoRepository) {
    instance.geoRepository = geoRepository;
  }
}
