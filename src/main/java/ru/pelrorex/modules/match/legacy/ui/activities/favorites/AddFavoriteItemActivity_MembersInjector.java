package ru.pelrorex.modules.match.legacy.ui.activities.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.legacy.tasks.PopularItemsTask;
import ru.pelrorex.modules.match.legacy.tasks.SearchTagsTask;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class AddFavoriteItemActivity_MembersInjector implements MembersInjector<AddFavoriteItemActivity> {

  public static void injectPopularItemsTasks(AddFavoriteItemActivity instance, Provider<PopularItemsTask> popularItemsTasks) {
    instance.popularItemsTasks = popularItemsTasks;
  }

  public static void injectSearchTagsTasks(AddFavoriteItemActivity instance, Provider<SearchTagsTask> searchTagsTasks) {
    instance.searchTagsTasks = searchTagsTasks;
  }

  public static void injectFavoritesTaskManager(AddFavoriteItemActivity instance, FavoritesTaskManager favoritesTaskManager) {
    instance.favoritesTaskManager = favoritesTaskManager;
  }

  public static void injectFavManager(AddFavoriteItemActivity instance, FavoritesManager favManager) {
    instance.favManager = favManager;
  }

  public static void injectImageLoader(AddFavoriteItemActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
