/*
 * Creates FavoriteMatchesSubtask objects, each built with a LegacyMatchApi taken from the provider
 * at that moment. Every call to get runs the constructor again through provideInstance, so every
 * subtask is a separate object with its own parameters.
 */
package ru.pelrorex.modules.match.legacy.tasks.center;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.LegacyMatchApi;

public final class FavoriteMatchesSubtask_Factory implements Factory<FavoriteMatchesSubtask> {
  private final Provider<LegacyMatchApi> apiProvider;

  public FavoriteMatchesSubtask_Factory(Provider<LegacyMatchApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FavoriteMatchesSubtask get() {
    return provideInstance(apiProvider);
  }

  public static FavoriteMatchesSubtask provideInstance(Provider<LegacyMatchApi> apiProvider) {
    return new FavoriteMatchesSubtask(apiProvider.get());
  }

  public static FavoriteMatchesSubtask_Factory create(Provider<LegacyMatchApi> apiProvider) {
    return new FavoriteMatchesSubtask_Factory(apiProvider);
  }
}
