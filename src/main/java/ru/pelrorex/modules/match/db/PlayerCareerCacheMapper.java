/*
 * Converts a player's career statistics between the API model and the storage cache entity, in
 * both directions. The API side holds an all-time block plus an array of seasons. The cache side
 * flattens the all-time block into top-level fields and keeps the seasons as a list of child
 * entities. Season order is kept by index both ways.
 */
package ru.pelrorex.modules.match.db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.player.PlayerCareer;
import ru.pelrorex.modules.storage.model.player.PlayerCareerCache;
import ru.pelrorex.modules.storage.model.player.SeasonsPlayerCareerCache;

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
public class PlayerCareerCacheMapper  {

    /**
     * Takes no dependencies; the annotation only lets the injection container build it.
     */
    @Inject
    public PlayerCareerCacheMapper() {}

    /**
     * Tags the new entity with the given key. Needs a non-null seasons array with at least one
     * element, because its first element is indexed below; an empty array throws
     * ArrayIndexOutOfBoundsException. It also needs a non-null all-time block.
     */
    public PlayerCareerCache map(String key, PlayerCareer playerCareer){
        PlayerCareerCache playerCareerCache = new PlayerCareerCache();
        playerCareerCache.setKey(key);
        // The entity id comes from the first season, so seasons with ids 7 and 5 give the entity
        // id 7.
        playerCareerCache.setId(playerCareer.getSeasons()[0].getId());
        // Each all-time value is read again from getPlayersAllStat and copied to the matching
        // top-level field, and map(PlayerCareerCache) reverses this.
        playerCareerCache.setYellowCards(playerCareer.getPlayersAllStat().getYellowCards());
        playerCareerCache.setRedCards(playerCareer.getPlayersAllStat().getRedCards());
        playerCareerCache.setWhitewashMatch(playerCareer.getPlayersAllStat().getWhitewashMatch());
        playerCareerCache.setGoalAndPass(playerCareer.getPlayersAllStat().getGoalAndPass());
        playerCareerCache.setGoalPasses(playerCareer.getPlayersAllStat().getGoalPasses());
        playerCareerCache.setGoals(playerCareer.getPlayersAllStat().getGoals());
        playerCareerCache.setMatches(playerCareer.getPlayersAllStat().getMatches());
        playerCareerCache.setMinutes(playerCareer.getPlayersAllStat().getMinutes());
        playerCareerCache.setPenalty(playerCareer.getPlayersAllStat().getPenalty());
        playerCareerCache.setPlusminus(playerCareer.getPlayersAllStat().getPlusminus());
        playerCareerCache.setSavesPercent(playerCareer.getPlayersAllStat().getSavesPercent());
        playerCareerCache.setShtrafTime(playerCareer.getPlayersAllStat().getShtrafTime());
        // The list is filled in array order, so season i here becomes element i of the rebuilt
        // array in the other direction.
        List<SeasonsPlayerCareerCache> listSeasons = new ArrayList<SeasonsPlayerCareerCache>();
        for (int i=0; i< playerCareer.getSeasons().length; i++){
            // Each season gets its own new child entity; no child entity is shared between
            // seasons.
            SeasonsPlayerCareerCache seasonsPlayerCareerCache= new SeasonsPlayerCareerCache();
            seasonsPlayerCareerCache.setShtrafTime(playerCareer.getSeasons()[i].getShtrafTime());
            seasonsPlayerCareerCache.setYellowCards(playerCareer.getSeasons()[i].getYellowCards());
            seasonsPlayerCareerCache.setRedCards(playerCareer.getSeasons()[i].getRedCards());
            seasonsPlayerCareerCache.setWhitewashMatch(playerCareer.getSeasons()[i].getWhitewashMatch());
            seasonsPlayerCareerCache.setPlusminus(playerCareer.getSeasons()[i].getPlusminus());
            seasonsPlayerCareerCache.setSavesPercent((playerCareer.getSeasons()[i].getSavesPercent()));
            seasonsPlayerCareerCache.setGoalAndPass(playerCareer.getSeasons()[i].getGoalAndPass());
            seasonsPlayerCareerCache.setGoalPasses(playerCareer.getSeasons()[i].getGoalPasses());
            seasonsPlayerCareerCache.setGoals(playerCareer.getSeasons()[i].getGoals());
            seasonsPlayerCareerCache.setPenalty(playerCareer.getSeasons()[i].getPenalty());
            seasonsPlayerCareerCache.setMatches(playerCareer.getSeasons()[i].getMatches());
            seasonsPlayerCareerCache.setTeamLogo(playerCareer.getSeasons()[i].getTeamLogo());
            listSeasons.add(seasonsPlayerCareerCache);
        }
        // The list is attached only after every season is added.
        playerCareerCache.setSeasons(listSeasons);
        return playerCareerCache;
    }

    /**
     * Rebuilds the API model from a cache entity. The key and the entity id are not carried back,
     * and minutes exist only in the all-time block.
     */
    public PlayerCareer map(PlayerCareerCache playerCareerCache){
        // Builds a fresh model with no state carried over from earlier calls.
        PlayerCareer playerCareer = new PlayerCareer();
        // The nested all-time block is created here and filled from the flat cache fields,
        // mirroring the copy in map(String, PlayerCareer).
        PlayerCareer.PlayersStat playersStat = new PlayerCareer.PlayersStat();
        playersStat.setYellowCards(playerCareerCache.getYellowCards());
        playersStat.setRedCards(playerCareerCache.getRedCards());
        playersStat.setWhitewashMatch(playerCareerCache.getWhitewashMatch());
        playersStat.setGoalAndPass(playerCareerCache.getGoalAndPass());
        playersStat.setGoalPasses(playerCareerCache.getGoalPasses());
        playersStat.setGoals(playerCareerCache.getGoals());
        playersStat.setMatches(playerCareerCache.getMatches());
        playersStat.setMinutes(playerCareerCache.getMinutes());
        playersStat.setPenalty(playerCareerCache.getPenalty());
        playersStat.setPlusminus(playerCareerCache.getPlusminus());
        playersStat.setSavesPercent(playerCareerCache.getSavesPercent());
        playersStat.setShtrafTime(playerCareerCache.getShtrafTime());
        playerCareer.setPlayersAllStat(playersStat);
        // The array is sized to the cache list, so an empty list gives an empty seasons array. A
        // null list throws NullPointerException.
        PlayerCareer.SeasonStat[] seasonStatArray = new PlayerCareer.SeasonStat[playerCareerCache.getSeasons().size()];
        for (int i=0; i< playerCareerCache.getSeasons().size(); i++) {
            PlayerCareer.SeasonStat  seasonStat = new PlayerCareer.SeasonStat();
            // The season id is read from each child entity, not from the parent entity's id.
            seasonStat.setId(playerCareerCache.getSeasons().get(i).getId());
            seasonStat.setShtrafTime(playerCareerCache.getSeasons().get(i).getShtrafTime());
            seasonStat.setYellowCards(playerCareerCache.getSeasons().get(i).getYellowCards());
            seasonStat.setRedCards(playerCareerCache.getSeasons().get(i).getRedCards());
            seasonStat.setWhitewashMatch(playerCareerCache.getSeasons().get(i).getWhitewashMatch());
            seasonStat.setPlusminus(playerCareerCache.getSeasons().get(i).getPlusminus());
            seasonStat.setSavesPercent(playerCareerCache.getSeasons().get(i).getSavesPercent());
            seasonStat.setGoalAndPass(playerCareerCache.getSeasons().get(i).getGoalAndPass());
            seasonStat.setGoalPasses(playerCareerCache.getSeasons().get(i).getGoalPasses());
            seasonStat.setGoals(playerCareerCache.getSeasons().get(i).getGoals());
            seasonStat.setPenalty(playerCareerCache.getSeasons().get(i).getPenalty());
            seasonStat.setMatches(playerCareerCache.getSeasons().get(i).getMatches());
            seasonStat.setTeamLogo(playerCareerCache.getSeasons().get(i).getTeamLogo());
            // Writing at index i keeps the list order, so cached seasons [A, B] come back as [A,
            // B].
            seasonStatArray[i] = seasonStat;
        }
        playerCareer.setSeasons(seasonStatArray);
        return playerCareer;
    }

}
