/*
 * Builds TournamentSeasonsCacheManager for dependency injection, pulling the context and mapper
 * from providers on each request.
 */
package ru.pelrorex.modules.match.cache;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TournamentSeasonsCacheManager_Factory implements Factory<TournamentSeasonsCacheManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TournamentSeasonsCacheMapper> mapperProvider;

  public TournamentSeasonsCacheManager_Factory(Provider<Context> contextProvider, Provider<TournamentSeasonsCacheMapper> mapperProvider) {
    // These checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public TournamentSeasonsCacheManager get() {
    // Each call makes a new manager with freshly fetched dependencies.
    return new TournamentSeasonsCacheManager(contextProvider.get(), mapperProvider.get());
  }

  public static TournamentSeasonsCacheManager newTournamentSeasonsCacheManager(Context context, Object mapper) {
    // Passing an object that is not a TournamentSeasonsCacheMapper throws ClassCastException here.
    return new TournamentSeasonsCacheManager(context, (TournamentSeasonsCacheMapper) mapper);
  }
}
