/*
 * Dagger factory that supplies LoadFavoritesTask objects from a single FavoritesManager provider.
 * create() wraps the provider, and get() forwards to the static provideInstance.
 */
package ru.pelrorex.modules.core.tasks.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;

public final class LoadFavoritesTask_Factory implements Factory<LoadFavoritesTask> {
  private final Provider<FavoritesManager> favManagerProvider;

  public LoadFavoritesTask_Factory(Provider<FavoritesManager> favManagerProvider) {
    this.favManagerProvider = favManagerProvider;
  }

  @Override
  public LoadFavoritesTask get() {
    return provideInstance(favManagerProvider);
  }

  public static LoadFavoritesTask provideInstance(Provider<FavoritesManager> favManagerProvider) {
    // The provider is asked for a value on each call, and a new task is built every time.
    return new LoadFavoritesTask(favManagerProvider.get());
  }

  public static LoadFavoritesTask_Factory create(Provider<FavoritesManager> favManagerProvider) {
    return new LoadFavoritesTask_Factory(favManagerProvider);
  }
}
