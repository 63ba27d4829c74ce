/*
 * Supplies TournamentTeamsCacheManager to Dagger from a mapper provider and a context provider.
 * get calls the static provideInstance, which fetches both values and hands them to the manager's
 * constructor; create only wraps the providers.
 */
package ru.pelrorex.modules.tour.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TournamentTeamsCacheManager_Factory implements Factory<TournamentTeamsCacheManager> {
  private final Provider<TournamentTableMapper> mapperProvider;

  private final Provider<Context> ctxProvider;

  public TournamentTeamsCacheManager_Factory(Provider<TournamentTableMapper> mapperProvider,
      Provider<Context> ctxProvider) {
    this.mapperProvider = mapperProvider;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public TournamentTeamsCacheManager get() {
    return provideInstance(mapperProvider, ctxProvider);
  }

  public static TournamentTeamsCacheManager provideInstance(
      Provider<TournamentTableMapper> mapperProvider, Provider<Context> ctxProvider) {
    // The mapper comes first and the context second, matching the constructor, and a new manager
    // is built on every call.
    return new TournamentTeamsCacheManager(mapperProvider.get(), ctxProvider.get());
  }

  public static TournamentTeamsCacheManager_Factory create(
      Provider<TournamentTableMapper> mapperProvider, Provider<Context> ctxProvider) {
    return new TournamentTeamsCacheManager_Factory(mapperProvider, ctxProvider);
  }
}
