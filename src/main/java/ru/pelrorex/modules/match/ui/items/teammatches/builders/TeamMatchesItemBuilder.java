/*
 * Turns team-match API models into display list items, one TeamMatchItem per match, in input
 * order. Each item copies the match id, result, state, state id, time and tournament name. It also
 * copies each side's name, score, penalty value and logo. The builder also keeps Resources and a
 * category id, set through the constructor and withParams.
 */
package ru.pelrorex.modules.match.ui.items.teammatches.builders;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.api.model.team.matches.TeamMatch;
import ru.pelrorex.modules.match.sources.params.TeamStatsParams;
import ru.pelrorex.modules.match.ui.items.teammatches.TeamMatchItem;

public class TeamMatchesItemBuilder {

    private final Resources res;

    /**
     * Category id from the latest withParams call; zero until that call, as a long field default.
     */
    private long categoryId;

    public TeamMatchesItemBuilder(Resources res) {
        this.res = res;
    }

    /**
     * Overwrites any earlier category id with the one from these params.
     */
    public void withParams(TeamStatsParams params) {
        categoryId = params.getCategoryId();
    }

    /**
     * Presizes the list to the input size; an empty input gives an empty list. A null list, or a
     * match whose Command1 or Command2 is null, throws NullPointerException.
     */
    public List<Item> build(List<TeamMatch> teamMatches) {
        List<Item> items = new ArrayList<>(teamMatches.size());
        for (TeamMatch teamMatch : teamMatches) {
            TeamMatchItem item = new TeamMatchItem();
            item.setId(teamMatch.getId());
            item.setResult(teamMatch.getResult());
            item.setState(teamMatch.getState());
            item.setStateId(teamMatch.getStateId());
            item.setTime(teamMatch.getTime());
            item.setTournamentName(teamMatch.getTournamentName());

            // Command1 fills the team1 fields and Command2 the team2 fields, with getPenaltyWin
            // passed unchanged to the penalty setters.
            item.setTeam1Name(teamMatch.getCommand1().getName());
            item.setTeam1Score(teamMatch.getCommand1().getScore());
            item.setTeam1Penalty(teamMatch.getCommand1().getPenaltyWin());
            item.setTeam1Logo(teamMatch.getCommand1().getLogo());

            item.setTeam2Name(teamMatch.getCommand2().getName());
            item.setTeam2Score(teamMatch.getCommand2().getScore());
            item.setTeam2Penalty(teamMatch.getCommand2().getPenaltyWin());
            item.setTeam2Logo(teamMatch.getCommand2().getLogo());

            items.add(item);
        }
        return items;
    }
}
