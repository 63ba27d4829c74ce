/*
 * Supplies PopularItemsTask instances built from a PopularItemsApi taken from the stored provider.
 * Every get call goes through provideInstance and yields a new task, and the static create method
 * builds the factory itself.
 */
package ru.pelrorex.modules.match.legacy.tasks;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.PopularItemsApi;

public final class PopularItemsTask_Factory implements Factory<PopularItemsTask> {
  private final Provider<PopularItemsApi> apiProvider;

  public PopularItemsTask_Factory(Provider<PopularItemsApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PopularItemsTask get() {
    return provideInstance(apiProvider);
  }

  public static PopularItemsTask provideInstance(Provider<PopularItemsApi> apiProvider) {
    return new PopularItemsTask(apiProvider.get());
  }

  public static PopularItemsTask_Factory create(Provider<PopularItemsApi> apiProvider) {
    return new PopularItemsTask_Factory(apiProvider);
  }
}
