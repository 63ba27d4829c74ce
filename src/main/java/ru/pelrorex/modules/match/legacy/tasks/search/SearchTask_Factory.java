/*
 * Supplies SearchTask instances through the Dagger Factory interface and holds one provider per
 * dependency. get and provideInstance build a task by passing the providers' values to the
 * constructor. They then set the api and favManager fields again through
 * SearchTask_MembersInjector, with a second call to each provider. create is the static way to
 * build this factory from the two providers.
 */
package ru.pelrorex.modules.match.legacy.tasks.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.legacy.api.services.SearchApi;

public final class SearchTask_Factory implements Factory<SearchTask> {
  private final Provider<SearchApi> apiProvider;

  private final Provider<FavoritesManager> favManagerProvider;

  public SearchTask_Factory(
      Provider<SearchApi> apiProvider, Provider<FavoritesManager> favManagerProvider) {
    this.apiProvider = apiProvider;
    this.favManagerProvider = favManagerProvider;
  }

  @Override
  public SearchTask get() {
    return provideInstance(apiProvider, favManagerProvider);
  }

  public static SearchTask provideInstance(
      Provider<SearchApi> apiProvider, Provider<FavoritesManager> favManagerProvider) {
    SearchTask instance = new SearchTask(apiProvider.get(), favManagerProvider.get());
    SearchTask_MembersInjector.injectApi(instance, apiProvider.get());
    SearchTask_MembersInjector.injectFavManager(instance, favManagerProvider.get());
    return instance;
  }

  public static SearchTask_Factory create(
      Provider<SearchApi> apiProvider, Provider<FavoritesManager> favManagerProvider) {
    return new SearchTask_Factory(apiProvider, favManagerProvider);
  }
}
