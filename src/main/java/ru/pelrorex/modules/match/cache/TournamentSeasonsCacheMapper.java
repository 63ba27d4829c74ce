/*
 * Converts between a list of seasons and one cache row that holds the season ids and names as two
 * parallel string lists, plus the key and tournament id. Writing turns each id and name into text;
 * reading parses each id back to an int and pairs it with the name at the same position.
 */
package ru.pelrorex.modules.match.cache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.storage.model.match.TournamentSeasonsCache;

public class TournamentSeasonsCacheMapper {

    @Inject
    public TournamentSeasonsCacheMapper() {
    }

    public TournamentSeasonsCache map(String key, List<BaseSeason> baseSeasonList, long tournamentId) {

        TournamentSeasonsCache seasonsCache = new TournamentSeasonsCache();

        seasonsCache.setKey(key);
        seasonsCache.setTournamentId(tournamentId);

        List<String> baseSeasonIds = new ArrayList<>();
        List<String> baseSeasonNames = new ArrayList<>();

        // Ids and names are added in the same order, so index i in both lists belongs to the same
        // season.
        for (int i = 0; i < baseSeasonList.size(); i++) {
            baseSeasonIds.add(String.valueOf(baseSeasonList.get(i).getId()));
            // String.valueOf turns a null name into the text "null", which is what reading
            // returns.
            baseSeasonNames.add(String.valueOf(baseSeasonList.get(i).getName()));
        }

        seasonsCache.setIds(baseSeasonIds);
        seasonsCache.setNames(baseSeasonNames);

        return seasonsCache;
    }

    public List<BaseSeason> map(TournamentSeasonsCache item) {
        List<BaseSeason> baseSeasonsList = new ArrayList<>();


        // The loop length follows the id list and reads the name at the same index, so the names
        // list must be at least as long.
        for (int i = 0; i < item.getIds().size(); i++) {
            baseSeasonsList.add(new BaseSeason(Integer.parseInt(item.getIds().get(i)), item.getNames().get(i)));
        }

        return baseSeasonsList;
    }
}
