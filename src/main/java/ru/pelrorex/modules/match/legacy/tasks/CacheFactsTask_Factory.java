/*
 * Builds CacheFactsTask instances from two providers, and each get call makes a new task. The
 * static create method wraps the providers in a factory, while provideInstance builds a task
 * straight from providers without a factory object.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.FactApi;
import ru.pelrorex.modules.match.legacy.db.FactManager;

public final class CacheFactsTask_Factory implements Factory<CacheFactsTask> {
  private final Provider<FactApi> apiProvider;

  private final Provider<FactManager> managerProvider;

  public CacheFactsTask_Factory(Provider<FactApi> apiProvider,
      Provider<FactManager> managerProvider) {
    this.apiProvider = apiProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public CacheFactsTask get() {
    return provideInstance(apiProvider, managerProvider);
  }

  public static CacheFactsTask provideInstance(Provider<FactApi> apiProvider,
      Provider<FactManager> managerProvider) {
    // Both providers are queried each time a task is built, so the providers' own scoping decides
    // whether tasks share dependencies.
    return new CacheFactsTask(apiProvider.get(), managerProvider.get());
  }

  public static CacheFactsTask_Factory create(Provider<FactApi> apiProvider,
      Provider<FactManager> managerProvider) {
    return new CacheFactsTask_Factory(apiProvider, managerProvider);
  }
}
