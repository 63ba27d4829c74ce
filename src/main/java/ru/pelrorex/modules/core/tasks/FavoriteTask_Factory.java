/*
 * Dagger factory for FavoriteTask; get and provideInstance each build a new task from the
 * FavoritesManager provider, and create wraps the provider in a new factory.
 */
package ru.pelrorex.modules.core.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;

public final class FavoriteTask_Factory implements Factory<FavoriteTask> {
  private final Provider<FavoritesManager> managerProvider;

  public FavoriteTask_Factory(Provider<FavoritesManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public FavoriteTask get() {
    // A fresh task per call keeps one caller's withParams values from overwriting another's.
    return new FavoriteTask(managerProvider.get());
  }

  public static FavoriteTask provideInstance(Provider<FavoritesManager> managerProvider) {
    return new FavoriteTask(managerProvider.get());
  }

  public static FavoriteTask_Factory create(Provider<FavoritesManager> managerProvider) {
    return new FavoriteTask_Factory(managerProvider);
  }
}
