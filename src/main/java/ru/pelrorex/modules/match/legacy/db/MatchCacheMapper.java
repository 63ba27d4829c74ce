/*
 * Converts matches in both directions between the nested MatchDTO and the flat MatchCache row.
 * Team 1, team 2 and stadium fields are spread into prefixed columns, and the stored key groups
 * the rows.
 */
package ru.pelrorex.modules.match.legacy.db;

import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.api.model.Stadium;
import ru.pelrorex.modules.storage.model.match.MatchCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class MatchCacheMapper {
    @Inject
    public MatchCacheMapper() {
    }

    public List<MatchDTO> map(List<MatchCache> matchCaches) {
        return CollectionUtils.convert(matchCaches, this::map);
    }

    /**
     * Always builds new Command and Stadium objects, even when their cached columns are empty. The
     * key is not copied back, so a round trip loses it.
     */
    public MatchDTO map(MatchCache matchCache) {
        MatchDTO match = new MatchDTO();
        match.setId(matchCache.getId());
        match.setTime(matchCache.getTime());
        match.setStateId(matchCache.getStateId());
        match.setState(matchCache.getState());
        match.setStatusId(matchCache.getStatusId());
        match.setStatusName(matchCache.getStatusName());
        match.setCategoryId(matchCache.getCategoryId());
        match.setTournamentId(matchCache.getTournamentId());
        match.setTournamentName(matchCache.getTournamentName());
        match.setPlayoffType(matchCache.getPlayoffType());
        match.setPriority(matchCache.getPriority());
        match.setShowCenter(matchCache.isShowCenter());
        match.setShowTeaser(matchCache.isShowTeaser());

        // Team 1 columns are rebuilt into the first Command; the same six fields are used in each
        // direction.
        MatchDTO.Command command1 = new MatchDTO.Command();
        command1.setId(matchCache.getTeam1Id());
        command1.setScore(matchCache.getTeam1Score());
        command1.setTagId(matchCache.getTeam1TagId());
        command1.setName(matchCache.getTeam1Name());
        command1.setLogo(matchCache.getTeam1Logo());
        command1.setPenaltyWin(matchCache.isTeam1PenaltyWin());

        MatchDTO.Command command2 = new MatchDTO.Command();
        command2.setId(matchCache.getTeam2Id());
        command2.setScore(matchCache.getTeam2Score());
        command2.setTagId(matchCache.getTeam2TagId());
        command2.setName(matchCache.getTeam2Name());
        command2.setLogo(matchCache.getTeam2Logo());
        command2.setPenaltyWin(matchCache.isTeam2PenaltyWin());

        // Only the tag id, name and Latin name survive the cache; any other stadium data is not
        // stored.
        Stadium stadium = new Stadium();
        stadium.setTagId(matchCache.getStadiumTagId());
        stadium.setName(matchCache.getStadiumName());
        stadium.setNameLatin(matchCache.getStadiumNameLatin());

        match.setCommand1(command1);
        match.setCommand2(command2);
        match.setStadium(stadium);
        return match;
    }

    /**
     * Each DTO is stored under the same key, so one call writes a whole list as one keyed group.
     */
    public List<MatchCache> map(String key, List<MatchDTO> matchDtos) {
        return CollectionUtils.convert(matchDtos, matchDTO -> this.map(key, matchDTO));
    }

    /**
     * Needs command1, command2 and the stadium to be non-null, because each is dereferenced
     * without a check and a missing one throws NullPointerException.
     */
    public MatchCache map(String key, MatchDTO matchDto) {
        MatchCache matchCache = new MatchCache();
        // The key is the one field that comes from the caller rather than from the DTO.
        matchCache.setKey(key);
        matchCache.setId(matchDto.getId());
        matchCache.setTime(matchDto.getTime());
        matchCache.setStateId(matchDto.getStateId());
        matchCache.setState(matchDto.getState());
        matchCache.setStatusId(matchDto.getStatusId());
        matchCache.setStatusName(matchDto.getStatusName());
        matchCache.setCategoryId(matchDto.getCategoryId());
        matchCache.setTournamentId(matchDto.getTournamentId());
        matchCache.setTournamentName(matchDto.getTournamentName());
        matchCache.setPlayoffType(matchDto.getPlayoffType());
        matchCache.setPriority(matchDto.getPriority());
        matchCache.setShowCenter(matchDto.isShowCenter());
        matchCache.setShowTeaser(matchDto.isShowTeaser());

        MatchDTO.Command command1 = matchDto.getCommand1();
        matchCache.setTeam1Id(command1.getId());
        matchCache.setTeam1Score(command1.getScore());
        matchCache.setTeam1TagId(command1.getTagId());
        matchCache.setTeam1Name(command1.getName());
        matchCache.setTeam1Logo(command1.getLogo());
        matchCache.setTeam1PenaltyWin(command1.isPenaltyWin());

        MatchDTO.Command command2 = matchDto.getCommand2();
        matchCache.setTeam2Id(command2.getId());
        matchCache.setTeam2Score(command2.getScore());
        matchCache.setTeam2TagId(command2.getTagId());
        matchCache.setTeam2Name(command2.getName());
        matchCache.setTeam2Logo(command2.getLogo());
        matchCache.setTeam2PenaltyWin(command2.isPenaltyWin());

        // The stadium is split into three columns here, matching what map(MatchCache) reads back.
        Stadium stadium = matchDto.getStadium();
        matchCache.setStadiumTagId(stadium.getTagId());
        matchCache.setStadiumName(stadium.getName());
        matchCache.setStadiumNameLatin(stadium.getNameLatin());
        return matchCache;
    }
}
