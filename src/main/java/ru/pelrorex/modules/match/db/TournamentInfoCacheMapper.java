/*
 * Converts tournament info between the API and cache models. On write, the array of flags is
 * flattened into two parallel string lists; on read, the array is rebuilt from them. The key is
 * set only on write.
 */
package ru.pelrorex.modules.match.db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.storage.model.match.TournamentInfoCache;

public class TournamentInfoCacheMapper {

    @Inject
    public TournamentInfoCacheMapper() {
    }

    public TournamentInfoCache map(String key, TournamentInfo tournamentInfo){
        TournamentInfoCache tournamentInfoCache = new TournamentInfoCache();
        tournamentInfoCache.setKey(key);
        tournamentInfoCache.setId(tournamentInfo.getId());
        tournamentInfoCache.setBgImage(tournamentInfo.getBgImage());
        tournamentInfoCache.setLogo(tournamentInfo.getLogo());
        tournamentInfoCache.setName(tournamentInfo.getName());
        tournamentInfoCache.setNameLatin(tournamentInfo.getNameLatin());
        tournamentInfoCache.setSite(tournamentInfo.getSite());
        tournamentInfoCache.setSportId(tournamentInfo.getSportId());
        tournamentInfoCache.setTagId(tournamentInfo.getTagId());
        List<String> flagIds = new ArrayList<>();
        List<String> flagCountries = new ArrayList<>();
        // getFlag() must be non-null. Entry i of flagIds and entry i of flagCountries come from
        // the same flag, so the two lists always have equal length.
        for (int i = 0; i < tournamentInfo.getFlag().length; i++) {
            // The numeric flag id is stored as text; for example, 12 becomes "12".
            flagIds.add(String.valueOf(tournamentInfo.getFlag()[i].getFlagId()));
            flagCountries.add(tournamentInfo.getFlag()[i].getFlagCountry());
        }
        tournamentInfoCache.setFlagIds(flagIds);
        tournamentInfoCache.setFlagCountries(flagCountries);
        return tournamentInfoCache;
    }

    public TournamentInfo map(TournamentInfoCache tournamentInfoCache){
        TournamentInfo tournamentInfo = new TournamentInfo();
        tournamentInfo.setId(tournamentInfoCache.getId());
        tournamentInfo.setBgImage(tournamentInfoCache.getBgImage());
        tournamentInfo.setLogo(tournamentInfoCache.getLogo());
        tournamentInfo.setName(tournamentInfoCache.getName());
        tournamentInfo.setNameLatin(tournamentInfoCache.getNameLatin());
        tournamentInfo.setSite(tournamentInfoCache.getSite());
        tournamentInfo.setSportId(tournamentInfoCache.getSportId());
        tournamentInfo.setTagId(tournamentInfoCache.getTagId());
        // The array is sized from flagIds, and flagCountries is read at the same index, so
        // flagCountries must hold at least as many entries.
        TournamentInfo.Flag[] flags = new TournamentInfo.Flag[tournamentInfoCache.getFlagIds().size()];
        for (int i = 0; i < tournamentInfoCache.getFlagIds().size(); i++) {
            // Integer.parseInt turns the stored text back into the id, for example "12" to 12. A
            // value that is not a decimal int throws NumberFormatException.
            flags[i] = new TournamentInfo.Flag(Integer.parseInt(tournamentInfoCache.getFlagIds().get(i)), tournamentInfoCache.getFlagCountries().get(i));
        }
        tournamentInfo.setFlag(flags);
        return tournamentInfo;
    }
}
