/*
 * Builds FavoritesManager instances for Dagger through the Factory interface, taking the sync
 * subject from a Provider.
 */
package ru.pelrorex.modules.core.favorites;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;

import rx.subjects.PublishSubject;

public final class FavoritesManager_Factory implements Factory<FavoritesManager> {
  private final Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavChangedProvider;

  public FavoritesManager_Factory(
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavChangedProvider) {
    this.syncFavChangedProvider = syncFavChangedProvider;
  }

  @Override
  public FavoritesManager get() {
    // Asks the provider for the subject and builds a new FavoritesManager on every call.
    return provideInstance(syncFavChangedProvider);
  }

  public static FavoritesManager provideInstance(
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavChangedProvider) {
    return new FavoritesManager(syncFavChangedProvider.get());
  }

  /**
   * Static entry point for wiring code. It only stores the provider, so no subject is requested
   * until get() or provideInstance runs.
   */
  public static FavoritesManager_Factory create(
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavChangedProvider) {
    return new FavoritesManager_Factory(syncFavChangedProvider);
  }
}
