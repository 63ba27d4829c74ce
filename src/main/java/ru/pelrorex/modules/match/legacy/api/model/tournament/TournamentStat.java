package ru.pelrorex.modules.match.legacy.api.model.tournament;

/**
 * The legacy view of the full stat model, whose lists the stats builders read. The own Assistant and
 * Base declare no fields.
 */
@Deprecated
public class TournamentStat extends ru.pelrorex.modules.match.api.model.tournament.TournamentStat {

  public ru.pelrorex.modules.match.api.model.tournament.TournamentStat.Assistant[] getAssistants() {
    return goalPasses;
  }

  public static class Base {

  }

  public static class Assistant extends Base {

  }

}
