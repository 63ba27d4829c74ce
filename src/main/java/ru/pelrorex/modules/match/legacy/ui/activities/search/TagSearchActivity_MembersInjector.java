/*
 * Dagger members injector that fills TagSearchActivity's four injected fields from providers given
 * at construction. injectMembers calls one static setter per field, and the static setters can
 * also be called on their own.
 */
package ru.pelrorex.modules.match.legacy.ui.activities.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;
import ru.pelrorex.modules.match.legacy.tasks.search.SearchTask;
import ru.pelrorex.modules.match.ui.util.ImageLoader;

public final class TagSearchActivity_MembersInjector implements MembersInjector<TagSearchActivity> {
  @Override
  public void injectMembers(TagSearchActivity instance) {
    // The search task field receives the Provider itself, so the activity can ask for a task on
    // each search. The other three fields are resolved once here with get().
    injectSearchTask(instance, legacySearchTaskProvider);
    injectFavManager(instance, favoritesManagerProvider.get());
    injectFavoritesTaskManager(instance, favoritesTaskManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  /**
   * Each setter writes the activity's package-visible field directly and needs no injector
   * instance.
   */
  public static void injectSearchTask(TagSearchActivity instance,
      Provider<SearchTask> legacySearchTaskProvider) {
    instance.searchTask = legacySearchTaskProvider;
  }

  public static void injectFavManager(TagSearchActivity instance,
      FavoritesManager favoritesManager) {
    instance.favManager = favoritesManager;
  }

  public static void injectFavoritesTaskManager(TagSearchActivity instance,
      FavoritesTaskManager favoritesTaskManager) {
    instance.favoritesTaskManager = favoritesTaskManager;
  }

  public static void injectImageLoader(TagSearchActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Stored providers are read only inside injectMembers.
   */
  private final Provider<SearchTask> legacySearchTaskProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<FavoritesTaskManager> favoritesTaskManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public TagSearchActivity_MembersInjector(Provider<SearchTask> legacySearchTaskProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoritesTaskManager> favoritesTaskManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // These checks run only with Java assertions enabled. Without them, a null provider is stored
    // as-is.
    assert legacySearchTaskProvider != null;
    this.legacySearchTaskProvider = legacySearchTaskProvider;
    assert favoritesManagerProvider != null;
    this.favoritesManagerProvider = favoritesManagerProvider;
    assert favoritesTaskManagerProvider != null;
    this.favoritesTaskManagerProvider = favoritesTaskManagerProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<TagSearchActivity> create(
      Provider<SearchTask> legacySearchTaskProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoritesTaskManager> favoritesTaskManagerProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new TagSearchActivity_MembersInjector(
        legacySearchTaskProvider,
        favoritesManagerProvider,
        favoritesTaskManagerProvider,
        imageLoaderProvider);
  }
}
