/*
 * Dagger factory that supplies RemoveFromFavoritesTask objects from two providers, one for the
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

public final class RemoveFromFavoritesTask_Factory implements Factory<RemoveFromFavoritesTask> {
  private final Provider<FavoritesManager> favoritesManagerProvider;

  /**
   * The type must match the subject the task emits its removal sync lists on; whether tasks share
   * one subject depends on what this provider returns.
   */
  private final Provider<PublishSubject<List<FavoriteSyncOperation>>>
      syncFavOperationsChangedProvider;

  public RemoveFromFavoritesTask_Factory(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavOperationsChangedProvider) {
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.syncFavOperationsChangedProvider = syncFavOperationsChangedProvider;
  }

  @Override
  public RemoveFromFavoritesTask get() {
    return provideInstance(favoritesManagerProvider, syncFavOperationsChangedProvider);
  }

  public static RemoveFromFavoritesTask provideInstance(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavOperationsChangedProvider) {
    // Both providers are asked for a value on every call, in constructor order, so each get()
    // builds a new task instead of reusing one.
    return new RemoveFromFavoritesTask(
        favoritesManagerProvider.get(), syncFavOperationsChangedProvider.get());
  }

  public static RemoveFromFavoritesTask_Factory create(
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<PublishSubject<List<FavoriteSyncOperation>>> syncFavOperationsChangedProvider) {
    return new RemoveFromFavoritesTask_Factory(
        favoritesManagerProvider, syncFavOperationsChangedProvider);
  }
}
