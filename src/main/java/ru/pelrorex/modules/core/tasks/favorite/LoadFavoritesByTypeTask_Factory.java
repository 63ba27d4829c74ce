/*
 * Dagger factory that supplies LoadFavoritesByTypeTask objects from a single FavoritesManager
 * provider. create() wraps the provider, and get() forwards to the static provideInstance.
 */
package ru.pelrorex.modules.core.tasks.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;

public final class LoadFavoritesByTypeTask_Factory implements Factory<LoadFavoritesByTypeTask> {
  private final Provider<FavoritesManager> favManagerProvider;

  public LoadFavoritesByTypeTask_Factory(Provider<FavoritesManager> favManagerProvider) {
    this.favManagerProvider = favManagerProvider;
  }

  @Override
  public LoadFavoritesByTypeTask get() {
    return provideInstance(favManagerProvider);
  }

  public static LoadFavoritesByTypeTask provideInstance(
      Provider<FavoritesManager> favManagerProvider) {
    // The provider is asked for a value on each call, and a new task is built every time.
    return new LoadFavoritesByTypeTask(favManagerProvider.get());
  }

  public static LoadFavoritesByTypeTask_Factory create(
      Provider<FavoritesManager> favManagerProvider) {
    return new LoadFavoritesByTypeTask_Factory(favManagerProvider);
  }
}
