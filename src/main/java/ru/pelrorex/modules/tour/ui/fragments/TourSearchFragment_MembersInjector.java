/*
 * Fills the three @Inject fields of TourSearchFragment from Providers. The constructor stores one
 * provider per field. injectMembers takes one instance from each provider, in the order
 * tagManager, favoritesManager, favoritesTaskManager, and writes it through the static helpers.
 * Each helper assigns one field directly, so it can also inject a single dependency on its own.
 */
package ru.pelrorex.modules.tour.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.internal.TagManager;
import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.core.util.FavoritesTaskManager;

public final class TourSearchFragment_MembersInjector implements MembersInjector<TourSearchFragment> {
  private final Provider<TagManager> tagManagerProvider;

  private final Provider<FavoritesManager> favoritesManagerProvider;

  private final Provider<FavoritesTaskManager> favoritesTaskManagerProvider;

  public TourSearchFragment_MembersInjector(Provider<TagManager> tagManagerProvider,
      Provider<FavoritesManager> favoritesManagerProvider,
      Provider<FavoritesTaskManager> favoritesTaskManagerProvider) {
    this.tagManagerProvider = tagManagerProvider;
    this.favoritesManagerProvider = favoritesManagerProvider;
    this.favoritesTaskManagerProvider = favoritesTaskManagerProvider;
  }

  @Override
  public void injectMembers(TourSearchFragment instance) {
    // get() is called on each injection, so the instance each fragment receives depends on how
    // that provider is scoped.
    injectTagManager(instance, tagManagerProvider.get());
    injectFavoritesManager(instance, favoritesManagerProvider.get());
    injectFavoritesTaskManager(instance, favoritesTaskManagerProvider.get());
  }

  public static void injectTagManager(TourSearchFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectFavoritesManager(TourSearchFragment instance,
      FavoritesManager favoritesManager) {
    instance.favoritesManager = favoritesManager;
  }

  public static void injectFavoritesTaskManager(TourSearchFragment instance,
      FavoritesTaskManager favoritesTaskManager) {
    instance.favoritesTaskManager = favoritesTaskManager;
  }
}
