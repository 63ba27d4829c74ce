/*
 * Converts a player's seasons, each with its list of tournaments, between API models and cache
 * entities. The outward direction stamps the given key on every season and tournament. The inward
 * direction drops the key and the tournament's season id, because the rebuilt tournaments are
 * nested inside their season again. Both directions keep input order at both levels.
 */
package ru.pelrorex.modules.match.db;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.pelrorex.modules.match.api.model.player.PlayerSeason;
import ru.pelrorex.modules.match.api.model.player.PlayerTournament;
import ru.pelrorex.modules.storage.model.player.PlayerSeasonCache;
import ru.pelrorex.modules.storage.model.player.PlayerTournamentCache;

/**
 * Преобразует Сезоны/Турниры игрока в кэш модель и обратно
 */
public class PlayerSeasonsMapper {

    /**
     * Takes no dependencies; the annotation only lets the injection container create it.
     */
    @Inject
    public PlayerSeasonsMapper() {
    }

    /**
     * Produces one cache entity per season, in input order. An empty input gives an empty list,
     * and a null input throws NullPointerException.
     */
    public List<PlayerSeasonCache> mapSeasonsCache(String key, List<PlayerSeason> playerSeasons) {
        List<PlayerSeasonCache> playerSeasonCaches = new ArrayList<>();
        for (PlayerSeason playerSeason : playerSeasons) {
            PlayerSeasonCache playerSeasonCache = new PlayerSeasonCache();
            playerSeasonCache.setKey(key);
            playerSeasonCache.setId(playerSeason.getId());
            playerSeasonCache.setName(playerSeason.getName());
            playerSeasonCache.setTournaments(mapTournamentsCache(key, playerSeason));
            playerSeasonCaches.add(playerSeasonCache);
        }
        return playerSeasonCaches;
    }

    /**
     * The result list is presized to the tournament count, since exactly one entry is added per
     * tournament.
     */
    private List<PlayerTournamentCache> mapTournamentsCache(String key, PlayerSeason playerSeason) {
        // Each tournament records its parent season's key and id, so tournaments can be matched to
        // their season once stored. Null tournaments throw.
        List<PlayerTournamentCache> playerTournamentCaches = new ArrayList<>(playerSeason.getTournaments().size());
        for (PlayerTournament playerTournament : playerSeason.getTournaments()) {
            PlayerTournamentCache playerTournamentCache = new PlayerTournamentCache();
            playerTournamentCache.setKey(key);
            playerTournamentCache.setSeasonId(playerSeason.getId());
            playerTournamentCache.setId(playerTournament.getId());
            playerTournamentCache.setName(playerTournament.getName());
            playerTournamentCaches.add(playerTournamentCache);
        }
        return playerTournamentCaches;
    }

    /**
     * Rebuilds one model per cached season, in list order. The key is not copied onto the model.
     */
    public List<PlayerSeason> mapSeasons(List<PlayerSeasonCache> playerSeasonCaches) {
        List<PlayerSeason> playerSeasons = new ArrayList<>();
        for (PlayerSeasonCache playerSeasonCache : playerSeasonCaches) {
            PlayerSeason playerSeason = new PlayerSeason();
            playerSeason.setName(playerSeasonCache.getName());
            playerSeason.setId(playerSeasonCache.getId());
            playerSeason.setTournaments(mapTournamentsSeason(playerSeasonCache));
            playerSeasons.add(playerSeason);
        }
        return playerSeasons;
    }

    /**
     * Tournaments come only from this season's own list, so grouping depends on that list; a null
     * list throws NullPointerException.
     */
    private List<PlayerTournament> mapTournamentsSeason(PlayerSeasonCache playerSeasonCache) {
        List<PlayerTournament> playerTournaments = new ArrayList<>();
        for (PlayerTournamentCache playerTournamentCache : playerSeasonCache.getTournaments()) {
            PlayerTournament playerTournament = new PlayerTournament();
            playerTournament.setName(playerTournamentCache.getName());
            playerTournament.setId(playerTournamentCache.getId());
            playerTournaments.add(playerTournament);
        }
        return playerTournaments;
    }

}
