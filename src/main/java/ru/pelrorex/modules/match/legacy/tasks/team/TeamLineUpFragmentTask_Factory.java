/*
 * Dagger factory for TeamLineUpFragmentTask that holds providers for the team API and Android
 * Resources. get delegates to provideInstance, which resolves both providers and builds a new task
 * on every call; create only wraps the providers.
 */
package ru.pelrorex.modules.match.legacy.tasks.team;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.pelrorex.modules.match.legacy.api.services.OldTeamApi;

public final class TeamLineUpFragmentTask_Factory implements Factory<TeamLineUpFragmentTask> {
  private final Provider<OldTeamApi> apiProvider;

  private final Provider<Resources> resProvider;

  public TeamLineUpFragmentTask_Factory(Provider<OldTeamApi> apiProvider,
      Provider<Resources> resProvider) {
    this.apiProvider = apiProvider;
    this.resProvider = resProvider;
  }

  @Override
  public TeamLineUpFragmentTask get() {
    return provideInstance(apiProvider, resProvider);
  }

  /**
   * Passes the arguments in the constructor's order, API then Resources, and reads both providers
   * on each call.
   */
  public static TeamLineUpFragmentTask provideInstance(Provider<OldTeamApi> apiProvider,
      Provider<Resources> resProvider) {
    return new TeamLineUpFragmentTask(apiProvider.get(), resProvider.get());
  }

  public static TeamLineUpFragmentTask_Factory create(Provider<OldTeamApi> apiProvider,
      Provider<Resources> resProvider) {
    return new TeamLineUpFragmentTask_Factory(apiProvider, resProvider);
  }
}
