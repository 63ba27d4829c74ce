package ru.pelrorex.modules.match.cache;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Builds the manager for injection; the mapper arrives untyped and is cast, so passing anything
 * other than a TournamentTableMapper throws ClassCastException.
 */
public final class TournamentTableCacheManager_Factory implements Factory<TournamentTableCacheManager> {

  public static TournamentTableCacheManager newTournamentTableCacheManager(
      Object dbflowMapper, Context context) {
    return new TournamentTableCacheManager((TournamentTableMapper) dbflowMapper, context);
  }
}
