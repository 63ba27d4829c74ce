/*
 * Declares Retrofit endpoints for a player's profile, short info, career and per-season
 * statistics, each returning an Observable that sends its request when subscribed. Every method
 * sends the player id as the tag query parameter.
 */
package ru.pelrorex.modules.match.api.services;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.match.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.api.model.player.PlayerSeason;
import ru.pelrorex.modules.match.api.model.player.PlayerStat;
import ru.pelrorex.modules.match.legacy.api.model.ShortPlayerInfo;

import rx.Observable;

public interface PlayerApi {

	@GET("/stat/export/iphone/player_career.json") Observable<PlayerCareer> getCareer(
			@Query("tag") long playerId,
			@Query("type") int sportCategoryId
	);

	@GET("/stat/export/iphone/playerinfo.json") Observable<PlayerInfo> getInfo(
			@Query("tag") long playerId
	);

	@GET("/stat/export/iphone/playerinfo_short.json") Observable<ShortPlayerInfo> getShortInfo(
			@Query("tag") long playerId
	);

	/**
	 * The year argument is sent under the season_id key, next to the tournament id.
	 */
	@GET("/stat/export/iphone/player_stat.json") Observable<PlayerStat> getStat(
			@Query("tag") long playerId,
			@Query("season_id") int year,
			@Query("tournament_id") long tournamentId
	);

	@GET("/stat/export/iphone/player_stat_seasons.json") Observable<List<PlayerSeason>> getStatSeasons(
			@Query("tag") long playerId
	);

}
