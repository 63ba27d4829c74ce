/*
 * Converts a player's match statistics between the API model and a cache entity. The API side
 * holds an array of matches and an all-time totals block. The cache side holds a list of match
 * entities plus the totals flattened into top-level fields. The entity id comes from the first
 * match, the key is stored only in the outward direction, and match order is kept by index both
 * ways.
 */
package ru.pelrorex.modules.match.db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.player.PlayerStat;
import ru.pelrorex.modules.storage.model.player.PlayerStatsCache;
import ru.pelrorex.modules.storage.model.table.MatchCachePlayer;

/**
 * Holds no fields, so calls do not affect each other.
 */
public class PlayerStatsCacheMapper {

    @Inject
    public PlayerStatsCacheMapper() {
    }

    /**
     * Needs non-null matches and totals; an empty matches array is allowed and gives an empty list
     * with no id.
     */
    public PlayerStatsCache map(String key, PlayerStat playerStat){
        PlayerStatsCache playerStatsCache = new PlayerStatsCache();
        // Each match is copied field by field into its own new entity, in array order.
        List<MatchCachePlayer> matches = new ArrayList<MatchCachePlayer>();
        for (int i=0; i< playerStat.getMatches().length; i++){
            MatchCachePlayer match = new MatchCachePlayer();
            match.setId(playerStat.getMatches()[i].getId());
            match.setBaseUrl(playerStat.getMatches()[i].getBaseUrl());
            match.setDate(playerStat.getMatches()[i].getDate());
            match.setFirstTeamFlagCountry(playerStat.getMatches()[i].getFirstTeamFlagCountry());
            match.setFirstTeamFlagId(playerStat.getMatches()[i].getFirstTeamFlagId());
            match.setFirstTeamGoal(playerStat.getMatches()[i].getFirstTeamGoal());
            match.setFirstTeamId(playerStat.getMatches()[i].getFirstTeamId());
            match.setMinuteFinished(playerStat.getMatches()[i].getMinuteFinished());
            match.setMinuteStarted(playerStat.getMatches()[i].getMinuteStarted());
            match.setSecondTeamFlagCountry(playerStat.getMatches()[i].getSecondTeamFlagCountry());
            match.setFirstTeamName(playerStat.getMatches()[i].getFirstTeamName());
            match.setSecondTeamGoal(playerStat.getMatches()[i].getSecondTeamGoal());
            match.setSecondTeamFlagId(playerStat.getMatches()[i].getSecondTeamFlagId());
            match.setSecondTeamId(playerStat.getMatches()[i].getSecondTeamId());
            match.setSecondTeamName(playerStat.getMatches()[i].getSecondTeamName());
            matches.add(match);
        }
        // The match list is attached before the totals and id are filled in; none of the later
        // steps depend on it.
        playerStatsCache.setMatch(matches);
            // Each total is read again from getAllStat and copied into the matching flat field.
            playerStatsCache.setYellowCards(playerStat.getAllStat().getYellowCards());
            // The cache id is the first match's id. With no matches the loop above yields an empty
            // list and the id is left unset.
            if (playerStat.getMatches().length > 0) {
                playerStatsCache.setId(playerStat.getMatches()[0].getId());
            }
            playerStatsCache.setGoalAndPass(playerStat.getAllStat().getGoalAndPass());
            playerStatsCache.setGoalAndPassPlace(playerStat.getAllStat().getGoalAndPassPlace());
            playerStatsCache.setGoalPasses(playerStat.getAllStat().getGoalPasses());
            playerStatsCache.setGoals(playerStat.getAllStat().getGoals());
            playerStatsCache.setGoalPassesPlace(playerStat.getAllStat().getGoalPassesPlace());
            playerStatsCache.setGoalsPlace(playerStat.getAllStat().getGoalsPlace());
            playerStatsCache.setMatches(playerStat.getAllStat().getMatches());
            playerStatsCache.setMinutes(playerStat.getAllStat().getMinutes());
            playerStatsCache.setMinutesPlace(playerStat.getAllStat().getMinutesPlace());
            playerStatsCache.setPenalty(playerStat.getAllStat().getPenalty());
            playerStatsCache.setPlusminus(playerStat.getAllStat().getPlusminus());
            playerStatsCache.setRedCards(playerStat.getAllStat().getRedCards());
            playerStatsCache.setPlusminusPlace(playerStat.getAllStat().getPlusminusPlace());
            playerStatsCache.setSeconds(playerStat.getAllStat().getSeconds());
            playerStatsCache.setShtrafTime(playerStat.getAllStat().getShtrafTime());
            // The penalty-time place is stored under the setter named setShtrafTimePla, and
            // map(PlayerStatsCache) reads it back through getShtrafTimePla, so the two names must
            // stay paired.
            playerStatsCache.setShtrafTimePla(playerStat.getAllStat().getShtrafTimePlace());
            // The key is stored only here; map(PlayerStatsCache) does not copy it back.
            playerStatsCache.setKey(key);
        return playerStatsCache;
    }


    /**
     * Rebuilds the API model. The match list must be non-null, and the entity's key and id are not
     * carried into the model.
     */
    public PlayerStat map(PlayerStatsCache playerStatsCache){
            PlayerStat playerStat = new PlayerStat();
        // The array length equals the list size, so an empty cached list gives an empty matches
        // array.
        PlayerStat.Match[] matches = new PlayerStat.Match[playerStatsCache.getMatch().size()];
            for  (int i=0; i< playerStatsCache.getMatch().size(); i++) {
                PlayerStat.Match match = new PlayerStat.Match();
                match.setId(playerStatsCache.getMatch().get(i).getId());
                match.setBaseUrl(playerStatsCache.getMatch().get(i).getBaseUrl());
                match.setDate(playerStatsCache.getMatch().get(i).getDate());
                match.setFirstTeamFlagCountry(playerStatsCache.getMatch().get(i).getFirstTeamFlagCountry());
                match.setFirstTeamFlagId(playerStatsCache.getMatch().get(i).getFirstTeamFlagId());
                match.setFirstTeamGoal(playerStatsCache.getMatch().get(i).getFirstTeamGoal());
                match.setFirstTeamId(playerStatsCache.getMatch().get(i).getFirstTeamId());
                match.setMinuteFinished(playerStatsCache.getMatch().get(i).getMinuteFinished());
                match.setMinuteStarted(playerStatsCache.getMatch().get(i).getMinuteStarted());
                match.setSecondTeamFlagCountry(playerStatsCache.getMatch().get(i).getSecondTeamFlagCountry());
                match.setFirstTeamName(playerStatsCache.getMatch().get(i).getFirstTeamName());
                match.setSecondTeamGoal(playerStatsCache.getMatch().get(i).getSecondTeamGoal());
                match.setSecondTeamFlagId(playerStatsCache.getMatch().get(i).getSecondTeamFlagId());
                match.setSecondTeamId(playerStatsCache.getMatch().get(i).getSecondTeamId());
                match.setSecondTeamName(playerStatsCache.getMatch().get(i).getSecondTeamName());
                // Writing at index i keeps the cached order, so the first stored match is also
                // first in the array.
                matches[i] = match;
            }
        playerStat.setMatches(matches);
        // The totals block is created fresh and filled from the flat cache fields, mirroring the
        // outward copy.
        PlayerStat.Stat allStat = new PlayerStat.Stat();
          allStat.setYellowCards(playerStatsCache.getYellowCards());
          allStat.setGoalAndPass(playerStatsCache.getGoalAndPass());
          allStat.setGoalAndPassPlace(playerStatsCache.getGoalAndPassPlace());
          allStat.setGoalPasses(playerStatsCache.getGoalPasses());
          allStat.setGoals(playerStatsCache.getGoals());
          allStat.setGoalPassesPlace(playerStatsCache.getGoalPassesPlace());
          allStat.setGoalsPlace(playerStatsCache.getGoalsPlace());
        allStat.setMatches(playerStatsCache.getMatches());
        allStat.setMinutes(playerStatsCache.getMinutes());
        allStat.setMinutesPlace(playerStatsCache.getMinutesPlace());
        allStat.setPenalty(playerStatsCache.getPenalty());
        allStat.setPlusminus(playerStatsCache.getPlusminus());
        allStat.setRedCards(playerStatsCache.getRedCards());
        allStat.setPlusminusPlace(playerStatsCache.getPlusminusPlace());
        allStat.setSeconds(playerStatsCache.getSeconds());
        allStat.setShtrafTime(playerStatsCache.getShtrafTime());
        // Reads the field written through setShtrafTimePla back into the model's ShtrafTimePlace.
        allStat.setShtrafTimePlace(playerStatsCache.getShtrafTimePla());
            // Totals are attached last, after the matches array.
            playerStat.setAllStat(allStat);
            return playerStat;
    }
}
