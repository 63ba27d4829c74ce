/*
 * Dagger factory for TournamentTableMapper, which takes no dependencies; create always returns the
 * one shared factory, while each get builds a new mapper.
 */
package ru.pelrorex.modules.tour.managers;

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

  public static TournamentTableMapper_Factory create() {
    return INSTANCE;
  }
}
