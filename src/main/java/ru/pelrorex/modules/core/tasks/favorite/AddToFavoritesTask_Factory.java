/*
 * Dagger factory that supplies AddToFavoritesTask objects from two providers, one for the
 * FavoritesManager and one for the PublishSubject that carries lists of FavoriteSyncOperation.
 * get() forwards to the static provideInstance, and create() is the static way to build the
 * factory from the two providers.
 */
package ru.pelrorex.modules.core.tasks.favorite;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.storage.model.match.FavoriteSyncOperation;

import rx.subjects.PublishSubject;

public final class AddToFavoritesTask_Factory implements Factory<AddToFavoritesTask> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  /**
   * The type must match the subject the task emits its sync operation lists on; whether every task
   * gets the same subject depends on what this provider returns.
   */
  private final Provider<PublishSubject<List<FavoriteSyncOperation>>>
      syncFavOperationsChangedProvider;

  public AddToFavoritesTask_Factory(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavOperationsChangedProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.syncFavOperationsChangedProvider = syncFavOperationsChangedProvider;
  }

  @Override
  public AddToFavoritesTask get() {
    return provideInstance(favoritesManagerProvider, syncFavOperationsChangedProvider);
  }

  public static AddToFavoritesTask provideInstance(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavOperationsChangedProvider) {
    // Both providers are asked for a value on every call, in constructor order, so each get()
    // builds a new task instead of reusing one.
    return new AddToFavoritesTask(
        favoritesManagerProvider.get(), syncFavOperationsChangedProvider.get());
  }

  public static AddToFavoritesTask_Factory create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavOperationsChangedProvider) {
    return new AddToFavoritesTask_Factory(favoritesManagerProvider, syncFavOperationsChangedProvider);
  }
}
