/*
 * Declares Retrofit endpoints for a tournament's table, info, calendar, statistics, seasons,
 * disabled months and match list, each returning an Observable. A tournament is addressed either
 * by its id or by a tag, and the query key sent depends on the method.
 */
package ru.pelrorex.modules.match.api.services;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.match.api.model.team.tournament.TournamentInfo;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStage;
import ru.pelrorex.modules.match.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentDisabledMonthResponse;

import rx.Observable;

public interface TournamentApi {

	@GET("/stat/export/iphone/stat_table.json") Observable<TournamentTable> getTable(
			@Query("id") long tournamentId
	);

	/**
	 * getInfoById and getInfoByTag call the same endpoint and differ only in the query key,
	 * tournament or tag. getStatSeasonsById and getStatSeasonsByTag pair the same way.
	 */
	@GET("/stat/export/iphone/tournament_info.json") Observable<TournamentInfo> getInfoById(
			@Query("tournament") long tournamentId
	);

	@GET("/stat/export/iphone/tournament_info.json") Observable<TournamentInfo> getInfoByTag(
			@Query("tag") long tag
	);

	/**
	 * The year argument is sent as season_id, together with a month number.
	 */
	@GET("/stat/export/iphone/tournament_calendar.json") Observable<List<TournamentStage>> getCalendar(
			@Query("tag") long tag,
			@Query("season_id") long year,
			@Query("month") int month
	);

	@GET("/stat/export/iphone/tournament_stat.json") Observable<TournamentStat> getStat(
			@Query("tag") long tag,
			@Query("season_id") int year
	);

	@GET("/stat/export/iphone/tournament_stat_seasons.json") Observable<List<BaseSeason>> getStatSeasonsById(
			@Query("tournament") long tournamentId
	);

	@GET("/stat/export/iphone/tournament_stat_seasons.json") Observable<List<BaseSeason>> getStatSeasonsByTag(
			@Query("tag") long tag
	);
	
	@GET("/stat/export/iphone/tournament_stat_season_disabled_months.json") Observable<TournamentDisabledMonthResponse> getDisabledMonths(
			@Query("tag") long tag,
			@Query("season_id") long seasonId
			);

	/**
	 * This is the same matches.json endpoint MatchApi uses, here filtered by tournament and
	 * category and decoded as a List rather than an array.
	 */
	@GET("/stat/export/iphone/matches.json") Observable<List<MatchDTO>> getMatches(
			@Query("tournament_id") long tournamentId,
			@Query("category_id") long categoryId,
			@Query("date") String date
	);

}
