/*
 * Wraps the list of integers that LegacyTournamentApi.getDisabledMonths returns for a tournament
 * tag and season.
 */
package ru.pelrorex.modules.match.legacy.api.model.tournament;

import java.util.List;

public class TournamentDisabledMonthResponse {

  private List<Integer> disabledMonths;

  public TournamentDisabledMonthResponse(List<Integer> disbaledMonths){
    disabledMonths = disbaledMonths;
  }

  public List<Integer> getDisabledMonths(){
    return disabledMonths;
  }

}
