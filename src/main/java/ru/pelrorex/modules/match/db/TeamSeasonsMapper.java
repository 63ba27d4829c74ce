/*
 * Converts a team's seasons, each with its tournaments, between the API and cache models.
 * mapSeasonsCache stamps the same key on every season and, through mapTournamentsCache, on every
 * tournament row. mapSeasons rebuilds the nested lists and drops the key and the season id. Both
 * directions keep list order.
 */
package ru.pelrorex.modules.match.db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.team.TeamSeason;
import ru.pelrorex.modules.storage.model.TeamSeasonCache;
import ru.pelrorex.modules.storage.model.TeamSeasonTournamentCache;
import ru.pelrorex.modules.utils.CollectionUtils;

public class TeamSeasonsMapper {

    @Inject
    public TeamSeasonsMapper() {
    }

    /**
     * Expects a non-null list; an empty one gives an empty result.
     */
    public List<TeamSeasonCache> mapSeasonsCache(String key, List<TeamSeason> teamSeasons) {
        // Presizing to the input size avoids regrowth, since each season adds exactly one entry.
        List<TeamSeasonCache> seasonsCache = new ArrayList<>(teamSeasons.size());
        for (TeamSeason teamSeason : teamSeasons) {
            TeamSeasonCache seasonCache = new TeamSeasonCache();
            seasonCache.setKey(key);
            seasonCache.setId(teamSeason.getId());
            seasonCache.setName(teamSeason.getName());
            seasonCache.setTournaments(mapTournamentsCache(key, teamSeason));
            seasonsCache.add(seasonCache);
        }
        return seasonsCache;
    }

    private List<TeamSeasonTournamentCache> mapTournamentsCache(String key, TeamSeason teamSeason) {
        // A null or empty tournament list is stored as null rather than as an empty list.
        if (CollectionUtils.emptyOrNull(teamSeason.getTournaments())) {
            return null;
        }

        List<TeamSeasonTournamentCache> tournamentsCache = new ArrayList<>(teamSeason.getTournaments().size());
        for (TeamSeason.TeamSeasonTournament tournament : teamSeason.getTournaments()) {
            TeamSeasonTournamentCache tournamentCache = new TeamSeasonTournamentCache();
            // Each tournament row records its season's key and id, linking it to the parent season.
            tournamentCache.setKey(key);
            tournamentCache.setSeasonId(teamSeason.getId());
            tournamentCache.setId(tournament.getId());
            tournamentCache.setName(tournament.getName());
            tournamentsCache.add(tournamentCache);
        }
        return tournamentsCache;

    }


    /**
     * Tournaments come back through mapTournaments, so a season saved with an empty tournament
     * list reads back with null tournaments, not an empty list.
     */
    public List<TeamSeason> mapSeasons(List<TeamSeasonCache> seasonCaches) {
        List<TeamSeason> seasons = new ArrayList<>(seasonCaches.size());
        for (TeamSeasonCache seasonCache : seasonCaches) {
            TeamSeason season = new TeamSeason();
            season.setId(seasonCache.getId());
            season.setName(seasonCache.getName());
            season.setTournaments(mapTournaments(seasonCache.getTournaments()));
            seasons.add(season);
        }
        return seasons;
    }

    private List<TeamSeason.TeamSeasonTournament> mapTournaments(List<TeamSeasonTournamentCache> cache) {
        // Applies the same null-for-empty rule as the write side, keeping the two directions
        // symmetric.
        if (CollectionUtils.emptyOrNull(cache)) {
            return null;
        }

        List<TeamSeason.TeamSeasonTournament> tournaments = new ArrayList<>(cache.size());
        for (TeamSeasonTournamentCache tournament : cache) {
            TeamSeason.TeamSeasonTournament seasonTournament = new TeamSeason.TeamSeasonTournament();
            // Only the id and name are restored; the key and season id stay on the cache row.
            seasonTournament.setId(tournament.getId());
            seasonTournament.setName(tournament.getName());
            tournaments.add(seasonTournament);
        }
        return tournaments;
    }
}
