package ru.pelrorex.modules.match.legacy.api.model.tournament;

/**
 * Assistant and Base declare no fields, so each returned element carries no data.
 */
@Deprecated
public class TournamentStat {

  private Assistant[] goalPasses;

  public Assistant[] getAssistants() {
    return goalPasses;
  }

  public static class Base {

  }

  public static class Assistant extends Base {

  }

}
