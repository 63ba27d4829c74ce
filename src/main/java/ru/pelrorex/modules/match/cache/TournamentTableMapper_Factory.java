/*
 * Dagger factory for the stateless TournamentTableMapper; get() and both static methods construct
 * a new mapper on each call.
 */
package ru.pelrorex.modules.match.cache;

import dagger.internal.Factory;

public final class TournamentTableMapper_Factory implements Factory<TournamentTableMapper> {

  private static final TournamentTableMapper_Factory INSTANCE = new TournamentTableMapper_Factory();

  @Override
  public TournamentTableMapper get() {
    return provideInstance();
  }

  public static TournamentTableMapper provideInstance() {
    return new TournamentTableMapper();
  }

  public static TournamentTableMapper newTournamentTableMapper() {
    return new TournamentTableMapper();
  }
}
