/*
 * Dagger factory that builds a TournamentTableCacheManager from a mapper provider and a context
 * provider.
 */
package ru.pelrorex.modules.match.cache;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class TournamentTableCacheManager_Factory implements Factory<TournamentTableCacheManager> {
  private final Provider<TournamentTableMapper> dbflowMapperProvider;
  private final Provider<Context> contextProvider;

  public TournamentTableCacheManager_Factory(Provider<TournamentTableMapper> dbflowMapperProvider, Provider<Context> contextProvider) {
    this.dbflowMapperProvider = dbflowMapperProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Pulls fresh values from both providers on every call, so each call yields a new manager.
   */
  @Override
  public TournamentTableCacheManager get() {
    return newTournamentTableCacheManager(dbflowMapperProvider.get(), contextProvider.get());
  }


  /**
   * Takes the mapper as Object and casts it, so passing anything but a TournamentTableMapper fails
   * with ClassCastException.
   */
  public static TournamentTableCacheManager newTournamentTableCacheManager(
      Object dbflowMapper, Context context) {
    return new TournamentTableCacheManager((TournamentTableMapper) dbflowMapper, context);
  }
}
