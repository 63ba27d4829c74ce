/*
 * Creates UpdateFavoriteTeamImageTask instances for dependency injection from a provider of the
 * team api.
 */
package ru.pelrorex.modules.match.legacy.tasks.fav;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;

public final class UpdateFavoriteTeamImageTask_Factory
    implements Factory<UpdateFavoriteTeamImageTask> {
  private final Provider<OldTeamApi> apiProvider;

  public UpdateFavoriteTeamImageTask_Factory(Provider<OldTeamApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UpdateFavoriteTeamImageTask get() {
    // Each call builds a new task and asks the provider for the api again.
    return provideInstance(apiProvider);
  }

  public static UpdateFavoriteTeamImageTask provideInstance(Provider<OldTeamApi> apiProvider) {
    return new UpdateFavoriteTeamImageTask(apiProvider.get());
  }

  public static UpdateFavoriteTeamImageTask_Factory create(Provider<OldTeamApi> apiProvider) {
    return new UpdateFavoriteTeamImageTask_Factory(apiProvider);
  }
}
