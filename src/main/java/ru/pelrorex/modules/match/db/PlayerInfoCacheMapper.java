/*
 * Converts a player profile between the API model and a flat cache entity. Arrays become string
 * lists. Flags are split into two parallel lists, one of numeric ids as decimal text and one of
 * countries, and tournament types are also stored as decimal text. The nested team and stat
 * objects are collapsed into suffixed top-level fields. The reverse direction parses the text
 * back, pairs the two flag lists by index, and always restores the team as the club team.
 */
package ru.pelrorex.modules.match.db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.legacy.api.model.Flag;
import ru.pelrorex.modules.storage.model.feed.PlayerInfoCache;

/**
 * Holds no state, so calls are independent of each other.
 */
public class PlayerInfoCacheMapper  {

    @Inject
    public PlayerInfoCacheMapper() {

    }

    /**
     * Needs non-null flag and tournament-type arrays and a non-null stat object, which are
     * dereferenced without checks. Teams may be null.
     */
    public PlayerInfoCache map(String key, PlayerInfo playerInfo) {
        PlayerInfoCache playerInfoCache = new PlayerInfoCache();
        // The two lists are parallel: index i of each describes the same flag. For example, flags
        // (3, "A") and (12, "B") give ids ["3", "12"] and countries ["A", "B"].
        List<String> flagsIds = new ArrayList<>();
        List<String> flagCountriesArray = new ArrayList<>();
        for (int i=0; i< playerInfo.getFlag().length; i++){
            // The id is stored as decimal text, which map(PlayerInfoCache) turns back into an int
            // with Integer.parseInt.
            flagsIds.add(Integer.toString(playerInfo.getFlag()[i].getFlagId()));
            flagCountriesArray.add(playerInfo.getFlag()[i].getCountry());
        }
        List<String> tournamentTypes = new ArrayList<>();
        // Tournament types are stored as text in array order, so {1, 4} becomes ["1", "4"].
        for (int i=0; i< playerInfo.getTournamentTypes().length; i++){
            tournamentTypes.add(Integer.toString(playerInfo.getTournamentTypes()[i]));
        }

        playerInfoCache.setAltName(playerInfo.getAltName());
        playerInfoCache.setAmplua(playerInfo.getAmplua());
        playerInfoCache.setAvatar(playerInfo.getAvatar());
        playerInfoCache.setBgImage(playerInfo.getBgImage());
        playerInfoCache.setBirthCountry(playerInfo.getBirthCountry());
        playerInfoCache.setBirthDate(playerInfo.getBirthDate());
        playerInfoCache.setFlagIds(flagsIds);
        playerInfoCache.setFlagCountries(flagCountriesArray);
        playerInfoCache.setTournamentTypes(tournamentTypes);
        playerInfoCache.setHeight(playerInfo.getHeight());
        playerInfoCache.setKey(key);
        playerInfoCache.setName(playerInfo.getName());
        playerInfoCache.setNameLatin(playerInfo.getNameLatin());
        playerInfoCache.setPlayerName(playerInfo.getPlayerName());
        playerInfoCache.setSportId(playerInfo.getSportId());
        playerInfoCache.setPosition(playerInfo.getPosition());
        playerInfoCache.setSurname(playerInfo.getSurname());
        playerInfoCache.setSurnameLatin(playerInfo.getSurnameLatin());
        playerInfoCache.setDdate(playerInfo.getDdate());
        playerInfoCache.setTagId(playerInfo.getTagId());
        playerInfoCache.setThumb(playerInfo.getThumb());
        playerInfoCache.setWeight(playerInfo.getWeight());
        playerInfoCache.setUaName(playerInfo.getUaName());
        playerInfoCache.setTimestamp(playerInfo.getTimestamp());
        // With no teams object, every team field on the cache entity is left unset.
        if(playerInfo.getTeams()!=null) {
            // A club team takes priority, and then any national team is ignored. Only the first
            // array element is stored, so an empty club array throws
            // ArrayIndexOutOfBoundsException.
            if (playerInfo.getTeams().getClub() != null) {
                PlayerInfo.Team teamClub = playerInfo.getTeams().getClub()[0];
                playerInfoCache.setAmpluaTeam(teamClub.getAmplua());
                playerInfoCache.setLogoTeam(teamClub.getLogo());
                playerInfoCache.setNameTeam(teamClub.getName());
                playerInfoCache.setAmpluaIdTeam(teamClub.getAmpluaId());
                playerInfoCache.setBigLogoTeam(teamClub.getBigLogo());
                playerInfoCache.setNameLatinTeam(teamClub.getNameLatin());
                playerInfoCache.setTagIdTeam(teamClub.getTagId());
                playerInfoCache.setTagUrlTeam(teamClub.getTagUrl());
            }else if (playerInfo.getTeams().getNational() != null) {
                PlayerInfo.Team nationalTeam = playerInfo.getTeams().getNational()[0];
                playerInfoCache.setAmpluaTeam(nationalTeam.getAmplua());
                playerInfoCache.setLogoTeam(nationalTeam.getLogo());
                playerInfoCache.setNameTeam(nationalTeam.getName());
                playerInfoCache.setAmpluaIdTeam(nationalTeam.getAmpluaId());
                playerInfoCache.setBigLogoTeam(nationalTeam.getBigLogo());
                playerInfoCache.setNameLatinTeam(nationalTeam.getNameLatin());
                playerInfoCache.setTagIdTeam(nationalTeam.getTagId());
                playerInfoCache.setTagUrlTeam(nationalTeam.getTagUrl());
            }
        }
        // Copies the stat object into fields with the Stat suffix; a null stat throws
        // NullPointerException here.
        PlayerInfo.Stat stat = playerInfo.getStat();
        playerInfoCache.setGoalsStat(stat.getGoals());
        playerInfoCache.setMatchesStat(stat.getMatches());
        playerInfoCache.setAverageGoalsStat(stat.getAverageGoals());
        playerInfoCache.setConcededGoalsStat(stat.getConcededGoals());
        playerInfoCache.setGoalPassesStat(stat.getGoalPasses());
        playerInfoCache.setGoalsStat(stat.getGoals());
        playerInfoCache.setPlusMinusStat(stat.getPlusMinus());
        playerInfoCache.setWhitewashMatchStat(stat.getWhitewashMatch());
        playerInfoCache.setYellowCardsStat(stat.getYellowCards());
        playerInfoCache.setAverageConcededGoalsStat(stat.getAverageConcededGoals());
        playerInfoCache.setGoalAndPassStat(stat.getGoalAndPass());
        return playerInfoCache;
    }

    /**
     * Rebuilds the API model from a cache entity. The key is not carried back, and team and stat
     * objects are always created even when their source fields are empty.
     */
    public PlayerInfo map(PlayerInfoCache playerInfoCache) {
        PlayerInfo playerInfo = new PlayerInfo();
        playerInfo.setAltName(playerInfoCache.getAltName());
        playerInfo.setAmplua(playerInfoCache.getAmplua());
        playerInfo.setAvatar(playerInfoCache.getAvatar());
        playerInfo.setBgImage(playerInfoCache.getBgImage());
        playerInfo.setBirthCountry(playerInfoCache.getBirthCountry());
        playerInfo.setBirthDate(playerInfoCache.getBirthDate());
        playerInfo.setHeight(playerInfoCache.getHeight());
        playerInfo.setName(playerInfoCache.getName());
        playerInfo.setNameLatin(playerInfoCache.getNameLatin());
        playerInfo.setPlayerName(playerInfoCache.getPlayerName());
        playerInfo.setSportId(playerInfoCache.getSportId());
        playerInfo.setPosition(playerInfoCache.getPosition());
        playerInfo.setSurname(playerInfoCache.getSurname());
        playerInfo.setSurnameLatin(playerInfoCache.getSurnameLatin());
        playerInfo.setDdate(playerInfoCache.getDdate());
        playerInfo.setTagId(playerInfoCache.getTagId());
        playerInfo.setThumb(playerInfoCache.getThumb());
        playerInfo.setWeight(playerInfoCache.getWeight());
        playerInfo.setUaName(playerInfoCache.getUaName());
        playerInfo.setTimestamp(playerInfoCache.getTimestamp());
        // Both arrays are sized from the cached lists, so those lists must be non-null; empty
        // lists give empty arrays.
        int  arrayTournamentTypes[] = new int[playerInfoCache.getTournamentTypes().size()];
        Flag  arrayFlag[] = new Flag[playerInfoCache.getFlagIds().size()];
            // Each entry must be decimal integer text, or Integer.parseInt throws
            // NumberFormatException.
            for (int i=0; i< playerInfoCache.getTournamentTypes().size(); i++){
                arrayTournamentTypes[i] = Integer.parseInt(playerInfoCache.getTournamentTypes().get(i));
            }
        // Flags are rebuilt by pairing index i of the id list with index i of the country list.
        // The country list must be at least as long as the id list, or get(i) throws
        // IndexOutOfBoundsException.
        int i = 0;
            while(i<playerInfoCache.getFlagIds().size()) {
                arrayFlag[i] = new Flag(Integer.parseInt(playerInfoCache.getFlagIds().get(i)), playerInfoCache.getFlagCountries().get(i));
                i++;
            }
        playerInfo.setTournamentTypes(arrayTournamentTypes);
        playerInfo.setFlag(arrayFlag);
        PlayerInfo.Stat stat = new PlayerInfo.Stat();
        stat.setAverageConcededGoals(playerInfoCache.getAverageConcededGoalsStat());
        stat.setAverageGoals(playerInfoCache.getAverageGoalsStat());
        stat.setConcededGoals(playerInfoCache.getConcededGoalsStat());
        stat.setGoalAndPass(playerInfoCache.getGoalAndPassStat());
        stat.setGoalPasses(playerInfoCache.getGoalPassesStat());
        stat.setGoals(playerInfoCache.getGoalsStat());
        stat.setMatches(playerInfoCache.getMatchesStat());
        stat.setPlusMinus(playerInfoCache.getPlusMinusStat());
        stat.setWhitewashMatch(playerInfoCache.getWhitewashMatchStat());
        stat.setYellowCards(playerInfoCache.getYellowCardsStat());
        playerInfo.setStat(stat);
        // A single team is rebuilt and always set as the club team, so a team that came from the
        // national array comes back as a club team.
        PlayerInfo.Team team = new PlayerInfo.Team();
        team.setAmplua(playerInfoCache.getAmpluaTeam());
        team.setAmpluaId(playerInfoCache.getAmpluaIdTeam());
        team.setBigLogo(playerInfoCache.getBigLogoTeam());
        team.setLogo(playerInfoCache.getLogoTeam());
        team.setName(playerInfoCache.getNameTeam());
        team.setNameLatin(playerInfoCache.getNameLatinTeam());
        team.setTagId(playerInfoCache.getTagIdTeam());
        team.setTagUrl(playerInfoCache.getTagUrlTeam());
        playerInfo.setClubTeam(team);
        return playerInfo;
    }

}
