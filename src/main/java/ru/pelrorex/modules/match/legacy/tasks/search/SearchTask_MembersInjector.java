/*
 * Dagger members injector for SearchTask. It holds providers for the search API and the favourites
 * manager. injectMembers gets one instance from each provider and writes it straight into the
 * task's fields. The static inject methods set one field each and also accept instances obtained
 * elsewhere.
 */
package ru.pelrorex.modules.match.legacy.tasks.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.pelrorex.modules.core.favorites.FavoritesManager;
import ru.pelrorex.modules.match.legacy.api.services.SearchApi;

/**
 * Fills SearchTask's injected fields; the fields are package-visible for that.
 */
public final class SearchTask_MembersInjector implements MembersInjector<SearchTask> {
  private final Provider<SearchApi> apiProvider;
  private final Provider<FavoritesManager> favManagerProvider;

  public SearchTask_MembersInjector(Provider<SearchApi> apiProvider,
      Provider<FavoritesManager> favManagerProvider) {
    this.apiProvider = apiProvider;
    this.favManagerProvider = favManagerProvider;
  }

  public static MembersInjector<SearchTask> create(Provider<SearchApi> apiProvider,
      Provider<FavoritesManager> favManagerProvider) {
    return new SearchTask_MembersInjector(apiProvider, favManagerProvider);
  }

  @Override
  public void injectMembers(SearchTask instance) {
    // The providers are asked again on each call, so each task gets whatever its bindings return
    // for that request.
    injectApi(instance, apiProvider.get());
    injectFavManager(instance, favManagerProvider.get());
  }

  public static void injectApi(SearchTask instance, SearchApi api) {
    instance.api = api;
  }

  public static void injectFavManager(SearchTask instance, FavoritesManager favManager) {
    instance.favManager = favManager;
  }
}
