/*
 * Builds FavoritesSyncManager from one Provider per constructor argument. create() only stores the
 * providers. get() and the static provideInstance() call each provider's get() once per build and
 * pass the results to the constructor in its parameter order, so each get() call creates a new
 * manager.
 */
package ru.pelrorex.modules.core.favorites;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.FavoritesApi;
import ru.pelrorex.modules.core.auth.AuthManager;
import ru.pelrorex.modules.core.cache.ICleanUpManager;
import ru.pelrorex.modules.core.config.app.ApplicationConfig;
import ru.pelrorex.modules.core.user.AppPreferences;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public final class FavoritesSyncManager_Factory implements Factory<FavoritesSyncManager> {
  /**
   * Providers are kept unresolved until a manager is built.
   */
  private final Provider<FavoritesApi> apiProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ApplicationConfig> configProvider;

  private final Provider<FavoritesManager> favManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ICleanUpManager> cleanUpManagerProvider;

  /**
   * Must yield the subject the constructor takes as its sync-state parameter; the type here
   * carries no name qualifier to tell it apart.
   */
  private final Provider<BehaviorSubject<Boolean>> favSyncStateChangedProvider;

  private final Provider<PublishSubject<List<FavoriteSyncOperation>>> favSyncOperationsChangedProvider;

  /**
   * Parameter order matches the constructor's, which lets provideInstance pass fields straight
   * through.
   */
  public FavoritesSyncManager_Factory(
      Provider<FavoritesApi> apiProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ICleanUpManager> cleanUpManagerProvider,
      Provider<BehaviorSubject<Boolean>> favSyncStateChangedProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> favSyncOperationsChangedProvider) {
    this.apiProvider = apiProvider;
    this.authManagerProvider = authManagerProvider;
    this.configProvider = configProvider;
    this.favManagerProvider = favManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.cleanUpManagerProvider = cleanUpManagerProvider;
    this.favSyncStateChangedProvider = favSyncStateChangedProvider;
    this.favSyncOperationsChangedProvider = favSyncOperationsChangedProvider;
  }

  @Override
  public FavoritesSyncManager get() {
    // Delegates to the static method, so both paths build the manager the same way.
    return provideInstance(
        apiProvider,
        authManagerProvider,
        configProvider,
        favManagerProvider,
        appPreferencesProvider,
        cleanUpManagerProvider,
        favSyncStateChangedProvider,
        favSyncOperationsChangedProvider);
  }

  /**
   * Usable without a factory instance. It resolves all eight providers in argument order, and any
   * exception from a provider propagates to the caller.
   */
  public static FavoritesSyncManager provideInstance(
      Provider<FavoritesApi> apiProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ICleanUpManager> cleanUpManagerProvider,
      Provider<BehaviorSubject<Boolean>> favSyncStateChangedProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> favSyncOperationsChangedProvider) {
    // The order must match FavoritesSyncManager's constructor: api, authManager, config,
    // favManager, preferences, cleanUpManager, then the two subjects. The AppPreferences instance
    // is passed whole, and the manager takes its adapter.
    return new FavoritesSyncManager(
        apiProvider.get(),
        authManagerProvider.get(),
        configProvider.get(),
        favManagerProvider.get(),
        appPreferencesProvider.get(),
        cleanUpManagerProvider.get(),
        favSyncStateChangedProvider.get(),
        favSyncOperationsChangedProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static FavoritesSyncManager_Factory create(
      Provider<FavoritesApi> apiProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ApplicationConfig> configProvider,
      Provider<FavoritesManager> favManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ICleanUpManager> cleanUpManagerProvider,
      Provider<BehaviorSubject<Boolean>> favSyncStateChangedProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> favSyncOperationsChangedProvider) {
    return new FavoritesSyncManager_Factory(
        apiProvider,
        authManagerProvider,
        configProvider,
        favManagerProvider,
        appPreferencesProvider,
        cleanUpManagerProvider,
        favSyncStateChangedProvider,
        favSyncOperationsChangedProvider);
  }
}
