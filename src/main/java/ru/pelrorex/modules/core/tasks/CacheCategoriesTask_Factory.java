/*
 * Dagger factory for CacheCategoriesTask built from providers of CategoriesManager and CoreApi.
 * The providers are kept unchanged at construction and only called in get or provideInstance, each
 * of which builds a new task. create wraps the given providers in a new factory.
 */
package ru.pelrorex.modules.core.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.core.api.services.CoreApi;
import ru.pelrorex.modules.core.categories.CategoriesManager;

public final class CacheCategoriesTask_Factory implements Factory<CacheCategoriesTask> {
  private final Provider<CategoriesManager> categoriesManagerProvider;

  private final Provider<CoreApi> apiProvider;

  public CacheCategoriesTask_Factory(
      Provider<CategoriesManager> categoriesManagerProvider,
      Provider<CoreApi> apiProvider) {
    this.categoriesManagerProvider = categoriesManagerProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CacheCategoriesTask get() {
    // Both providers are asked on every call, manager first, then api, so each task gets whatever
    // instances they supply at that moment.
    return new CacheCategoriesTask(categoriesManagerProvider.get(), apiProvider.get());
  }

  public static CacheCategoriesTask provideInstance(
      Provider<CategoriesManager> categoriesManagerProvider,
      Provider<CoreApi> apiProvider) {
    // Static form that builds a task straight from providers without a factory instance.
    return new CacheCategoriesTask(categoriesManagerProvider.get(), apiProvider.get());
  }

  public static CacheCategoriesTask_Factory create(
      Provider<CategoriesManager> categoriesManagerProvider,
      Provider<CoreApi> apiProvider) {
    return new CacheCategoriesTask_Factory(categoriesManagerProvider, apiProvider);
  }
}
