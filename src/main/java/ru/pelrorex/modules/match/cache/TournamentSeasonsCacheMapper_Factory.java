package ru.pelrorex.modules.match.cache;

import dagger.internal.Factory;

/**
 * Supplies TournamentSeasonsCacheMapper instances for dependency injection; the mapper takes no
 * dependencies.
 */
public final class TournamentSeasonsCacheMapper_Factory implements Factory<TournamentSeasonsCacheMapper> {
  /**
   * One shared factory object serves as the single instance.
   */
  private static final TournamentSeasonsCacheMapper_Factory INSTANCE = new TournamentSeasonsCacheMapper_Factory();

  @Override
  public TournamentSeasonsCacheMapper get() {
    // Returns a new mapper on every call.
    return provideInstance();
  }

  public static TournamentSeasonsCacheMapper provideInstance() {
    return new TournamentSeasonsCacheMapper();
  }

  public static TournamentSeasonsCacheMapper newTournamentSeasonsCacheMapper() {
    return new TournamentSeasonsCacheMapper();
  }
}
