/*
 * Converts a team's info between the API model and its storage cache form, in both directions. On
 * write, map(key, TeamInfo) copies the scalar fields and hands the matches to mapMatches, which
 * builds one cache row per match and calls mapTeam for the home and guest sides; the same key is
 * stamped on the team, on every match row and on every team row. On read, map(TeamInfoCache) walks
 * the same path back through the list-based mapMatches and the CommandCache overload of mapTeam.
 * The class holds no state, so one instance can serve any number of calls.
 */
package ru.pelrorex.modules.match.db;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.legacy.api.model.MatchCommand;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.storage.model.feed.CommandCache;
import ru.pelrorex.modules.storage.model.feed.TeamInfoCache;
import ru.pelrorex.modules.storage.model.feed.TeamInfoMatchesCache;

public class TeamInfoCacheMapper {

    @Inject
    public TeamInfoCacheMapper() {
    }

    /**
     * Expects teamInfo and its matches array to be non-null, since the array length is read
     * directly. The key is what links the team row to its match and command rows.
     */
    public TeamInfoCache map(String key, TeamInfo teamInfo){
        TeamInfoCache teamInfoCache = new TeamInfoCache();
        teamInfoCache.setId(teamInfo.getId());
        // Arrays.asList wraps the built array as a fixed-size list, so nothing can be added to or
        // removed from the stored match list through it.
        teamInfoCache.setMatches(Arrays.asList(mapMatches(teamInfo, key)));
        teamInfoCache.setKey(key);
        // Only the first trainer is kept.
        if (teamInfo.getTrainers() != null && teamInfo.getTrainers().length > 0) {
            teamInfoCache.setTrainerName(teamInfo.getTrainers()[0].getName());
        }
        teamInfoCache.setBgImage(teamInfo.getBgImage());
        teamInfoCache.setBigLogo(teamInfo.getBigLogo());
        teamInfoCache.setFlagCountry(teamInfo.getFlagCountry());
        teamInfoCache.setFlagId(teamInfo.getFlagId());
        teamInfoCache.setName(teamInfo.getName());
        teamInfoCache.setSportId(teamInfo.getSportId());
        teamInfoCache.setTagId(teamInfo.getTagId());
        return teamInfoCache;
    }

    /**
     * Always yields a one-element trainers array, even when no trainer name was stored; in that
     * case the trainer's name is null. The stored key is not copied onto the result.
     */
    public TeamInfo map(TeamInfoCache teamInfoCache){
        TeamInfo.Trainer trainer = new TeamInfo.Trainer();
        trainer.setName(teamInfoCache.getTrainerName());
        TeamInfo teamInfo = new TeamInfo();
        teamInfo.setId(teamInfoCache.getId());
        teamInfo.setMatches(mapMatches(teamInfoCache.getMatches()));
        teamInfo.setTrainers(new TeamInfo.Trainer[]{trainer});
        teamInfo.setBgImage(teamInfoCache.getBgImage());
        teamInfo.setBigLogo(teamInfoCache.getBigLogo());
        teamInfo.setFlagCountry(teamInfoCache.getFlagCountry());
        teamInfo.setFlagId(teamInfoCache.getFlagId());
        teamInfo.setName(teamInfoCache.getName());
        teamInfo.setSportId(teamInfoCache.getSportId());
        teamInfo.setTagId(teamInfoCache.getTagId());
        return teamInfo;
    }


    private TeamInfoMatchesCache[] mapMatches(TeamInfo teamInfo, String key) {
        TeamInfo.Match[] teamMatches = teamInfo.getMatches();
        TeamInfoMatchesCache[] matchesCache = new TeamInfoMatchesCache[teamMatches.length];
        for (int i = 0; i < teamMatches.length; i++) {
            TeamInfo.Match match = teamMatches[i];
            TeamInfoMatchesCache infoMatch = new TeamInfoMatchesCache();
            infoMatch.setId(match.getId());
            infoMatch.setKey(key);
            infoMatch.setTime(match.getTime());
            infoMatch.setResult(match.getResult());
            infoMatch.setState(match.getState());
            infoMatch.setStateId(match.getStateId());
            infoMatch.setStatusName(match.getStatusName());
            infoMatch.setStatusId(match.getStatusId());
            // Each match row records the owning team's id alongside the shared key.
            infoMatch.setTeamInfoId(teamInfo.getId());
            infoMatch.setTournamentId(match.getTournamentId());
            infoMatch.setHomeTeam(mapTeam(match.getCommand1(), key));
            infoMatch.setTournamentName(match.getTournamentName());
            infoMatch.setGuestTeam(mapTeam(match.getCommand2(), key));
            matchesCache[i] = infoMatch;
        }
        return matchesCache;
    }

    /**
     * Reads the rows by index in list order, so the returned array keeps the cached match order.
     * The key and the team id are not copied back.
     */
    private TeamInfo.Match[] mapMatches(List<TeamInfoMatchesCache> teamMatchesCache) {
        TeamInfo.Match[] matches = new TeamInfo.Match[teamMatchesCache.size()];
        for (int i = 0; i < teamMatchesCache.size(); i++) {
            TeamInfoMatchesCache cacheMatch = teamMatchesCache.get(i);
            TeamInfo.Match match = new TeamInfo.Match();
            match.setId(cacheMatch.getId());
            match.setTime(cacheMatch.getTime());
            match.setState(cacheMatch.getState());
            match.setStateId(cacheMatch.getStateId());
            match.setStatusId(cacheMatch.getStatusId());
            match.setResult(cacheMatch.getResult());
            match.setStatusName(cacheMatch.getStatusName());
            match.setTournamentId(cacheMatch.getTournamentId());
            match.setCommand1(mapTeam(cacheMatch.getHomeTeam()));
            match.setTournamentName(cacheMatch.getTournamentName());
            match.setCommand2(mapTeam(cacheMatch.getGuestTeam()));
            matches[i] = match;
        }
        return matches;
    }

    /**
     * Expects command to be non-null, unlike the reverse mapTeam, which tolerates a missing row.
     */
    private CommandCache mapTeam(MatchCommand command, String key) {
        CommandCache commandCache = new CommandCache();
        commandCache.setKey(key);
        commandCache.setTagId(command.getTagId());
        commandCache.setName(command.getName());
        commandCache.setScore(command.getScore());
        commandCache.setLogo(command.getLogo());
        // The boolean is stored as an int: true becomes 1 and false becomes 0.
        commandCache.setPenaltyWin(command.isPenaltyWin() ? 1 : 0);
        commandCache.setPenaltyScore(command.getPenaltyScore());
        return commandCache;
    }

    private MatchCommand mapTeam(CommandCache commandCache) {
        MatchCommand command = new MatchCommand();
        // A missing cache row still yields an empty MatchCommand rather than null, so callers
        // always get both sides of a match.
        if (commandCache != null) {
            command.setTagId(commandCache.getTagId());
            command.setName(commandCache.getName());
            command.setScore(commandCache.getScore());
            command.setLogo(commandCache.getLogo());
            // Only a stored value of exactly 1 reads back as true; 0 or any other value gives
            // false.
            command.setPenaltyWin(commandCache.getPenaltyWin() == 1);
            command.setPenaltyScore(commandCache.getPenaltyScore());
        }
        return command;
    }
}
