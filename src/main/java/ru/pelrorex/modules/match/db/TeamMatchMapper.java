/*
 * Converts single team matches between two shapes: the API model, where each side is a nested
 * TeamMatchesCommand, and the flat TeamMatchCache row, where the two sides are spread across team1
 * and team2 columns. The list overload applies the single-row read to each cached row through
 * CollectionUtils.convert, and map(key, TeamMatch) is the write path. No state is kept between
 * calls.
 */
package ru.pelrorex.modules.match.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.team.matches.TeamMatch;
import ru.pelrorex.modules.match.api.model.team.matches.TeamMatchesCommand;
import ru.pelrorex.modules.storage.model.match.TeamMatchCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TeamMatchMapper {

    @Inject
    public TeamMatchMapper() {
    }

    public List<TeamMatch> map(List<TeamMatchCache> teamMatchesCache) {
        // this::map picks the single-row overload, the only one-argument map that accepts one
        // TeamMatchCache.
        return CollectionUtils.convert(teamMatchesCache, this::map);
    }

    /**
     * Always builds both command objects, even when the team columns are null. The stored key is
     * not copied back.
     */
    public TeamMatch map(TeamMatchCache teamMatchesCache) {
        TeamMatch teamMatch = new TeamMatch();
        teamMatch.setId(teamMatchesCache.getId());
        teamMatch.setCategoryId(teamMatchesCache.getCategoryId());
        teamMatch.setResult(teamMatchesCache.getResult());
        teamMatch.setSeasonId(teamMatchesCache.getSeasonId());
        teamMatch.setState(teamMatchesCache.getState());
        teamMatch.setStateId(teamMatchesCache.getStateId());
        teamMatch.setStatusName(teamMatchesCache.getStatusName());
        teamMatch.setStatusId(teamMatchesCache.getStatusId());
        teamMatch.setTime(teamMatchesCache.getTime());
        teamMatch.setTournamentId(teamMatchesCache.getTournamentId());
        teamMatch.setTournamentName(teamMatchesCache.getTournamentName());
        // Command1 is read from the team1 columns and command2 from the team2 columns, mirroring
        // the write path so the two sides never swap on a round trip.
        TeamMatchesCommand command1 = new TeamMatchesCommand();
        command1.setLogo(teamMatchesCache.getTeam1Logo());
        command1.setName(teamMatchesCache.getTeam1Name());
        command1.setPenaltyWin(teamMatchesCache.getTeam1PenaltyWin());
        command1.setScore(teamMatchesCache.getTeam1Score());
        command1.setTagId(teamMatchesCache.getTeam1TagId());
        teamMatch.setCommand1(command1);
        TeamMatchesCommand command2 = new TeamMatchesCommand();
        command2.setLogo(teamMatchesCache.getTeam2Logo());
        command2.setName(teamMatchesCache.getTeam2Name());
        command2.setPenaltyWin(teamMatchesCache.getTeam2PenaltyWin());
        command2.setScore(teamMatchesCache.getTeam2Score());
        command2.setTagId(teamMatchesCache.getTeam2TagId());
        teamMatch.setCommand2(command2);
        return teamMatch;
    }

    /**
     * Requires both getCommand1() and getCommand2() to be non-null, since each team column is read
     * straight through them. The key is stamped on the row.
     */
    public TeamMatchCache map(String key, TeamMatch teamMatch) {
        TeamMatchCache teamMatchesCache = new TeamMatchCache();
        teamMatchesCache.setKey(key);
        teamMatchesCache.setId(teamMatch.getId());
        teamMatchesCache.setCategoryId(teamMatch.getCategoryId());
        teamMatchesCache.setResult(teamMatch.getResult());
        teamMatchesCache.setSeasonId(teamMatch.getSeasonId());
        teamMatchesCache.setState(teamMatch.getState());
        teamMatchesCache.setStateId(teamMatch.getStateId());
        teamMatchesCache.setStatusName(teamMatch.getStatusName());
        teamMatchesCache.setStatusId(teamMatch.getStatusId());
        teamMatchesCache.setTime(teamMatch.getTime());
        teamMatchesCache.setTournamentId(teamMatch.getTournamentId());
        teamMatchesCache.setTournamentName(teamMatch.getTournamentName());
        // Five fields per side are flattened here. Adding a command field means adding a column
        // pair both here and in the read path.
        teamMatchesCache.setTeam1Logo(teamMatch.getCommand1().getLogo());
        teamMatchesCache.setTeam1Name(teamMatch.getCommand1().getName());
        teamMatchesCache.setTeam1PenaltyWin(teamMatch.getCommand1().getPenaltyWin());
        teamMatchesCache.setTeam1Score(teamMatch.getCommand1().getScore());
        teamMatchesCache.setTeam1TagId(teamMatch.getCommand1().getTagId());
        teamMatchesCache.setTeam2Logo(teamMatch.getCommand2().getLogo());
        teamMatchesCache.setTeam2Name(teamMatch.getCommand2().getName());
        teamMatchesCache.setTeam2PenaltyWin(teamMatch.getCommand2().getPenaltyWin());
        teamMatchesCache.setTeam2Score(teamMatch.getCommand2().getScore());
        teamMatchesCache.setTeam2TagId(teamMatch.getCommand2().getTagId());
        return teamMatchesCache;
    }
}
