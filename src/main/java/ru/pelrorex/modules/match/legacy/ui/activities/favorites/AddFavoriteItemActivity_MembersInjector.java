/*
 * Fills the five injected fields of AddFavoriteItemActivity from providers passed to its
 * constructor or to create. injectMembers runs the static inject methods in a fixed order. The two
 * task fields receive the Provider itself, so the activity calls get() for each request, while the
 * other three receive the object returned by get() at injection time. The static methods write the
 * activity's package-private fields directly, which requires this class to sit in the same
 * package.
 */
package ru.pelrorex.modules.match.legacy.ui.activities.favorites;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.legacy.tasks.PopularItemsTask;
import ru.pelrorex.modules.match.legacy.tasks.SearchTagsTask;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class AddFavoriteItemActivity_MembersInjector implements MembersInjector<AddFavoriteItemActivity> {
  private final Provider<PopularItemsTask> popularItemsTasksProvider;
  private final Provider<SearchTagsTask> searchTagsTasksProvider;
  private final Provider<FavoritesTaskManager> favoritesTaskManagerProvider;
  private final Provider<FavoritesManager> favManagerProvider;
  private final Provider<ImageLoader> imageLoaderProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public AddFavoriteItemActivity_MembersInjector(Provider<PopularItemsTask> popularItemsTasksProvider, Provider<SearchTagsTask> searchTagsTasksProvider, Provider<FavoritesTaskManager> favoritesTaskManagerProvider, Provider<FavoritesManager> favManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.popularItemsTasksProvider = popularItemsTasksProvider;
    this.searchTagsTasksProvider = searchTagsTasksProvider;
    this.favoritesTaskManagerProvider = favoritesTaskManagerProvider;
    this.favManagerProvider = favManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<AddFavoriteItemActivity> create(Provider<PopularItemsTask> popularItemsTasksProvider, Provider<SearchTagsTask> searchTagsTasksProvider, Provider<FavoritesTaskManager> favoritesTaskManagerProvider, Provider<FavoritesManager> favManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new AddFavoriteItemActivity_MembersInjector(popularItemsTasksProvider, searchTagsTasksProvider, favoritesTaskManagerProvider, favManagerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(AddFavoriteItemActivity instance) {
    // The task providers are passed through unresolved, unlike the three fields below.
    injectPopularItemsTasks(instance, popularItemsTasksProvider);
    injectSearchTagsTasks(instance, searchTagsTasksProvider);
    injectFavoritesTaskManager(instance, favoritesTaskManagerProvider.get());
    injectFavManager(instance, favManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }


  /**
   * Each static method assigns one field and can be called on its own with any chosen value.
   */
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
