/*
 * Produces SearchTagsTask objects, handing each one a SearchTagsApi drawn from the stored
 * provider. Because get returns a new task every time, the type, category and query set through
 * withParams stay separate for each task.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.SearchTagsApi;

public final class SearchTagsTask_Factory implements Factory<SearchTagsTask> {
  private final Provider<SearchTagsApi> apiProvider;

  public SearchTagsTask_Factory(Provider<SearchTagsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchTagsTask get() {
    return provideInstance(apiProvider);
  }

  public static SearchTagsTask provideInstance(Provider<SearchTagsApi> apiProvider) {
    return new SearchTagsTask(apiProvider.get());
  }

  public static SearchTagsTask_Factory create(Provider<SearchTagsApi> apiProvider) {
    return new SearchTagsTask_Factory(apiProvider);
  }
}
