/*
 * Declares Retrofit endpoints for a team's players, info, seasons, full match calendar, table and
 * statistics, all returning Observables. Most methods send the team id as tag; getTable sends it
 * as id.
 */
package ru.pelrorex.modules.match.api.services;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.match.api.model.team.TeamSeason;
import ru.pelrorex.modules.match.api.model.team.matches.TeamMatch;
import ru.pelrorex.modules.match.api.model.team.stats.TeamStats;
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamPlayer;

import rx.Observable;

public interface TeamApi {

	@GET("/stat/export/iphone/teamplayers.json") Observable<TeamPlayer[]> getPlayers(
			@Query("tag") long teamId
	);

	@GET("/stat/export/iphone/teaminfo_matches.json") Observable<TeamInfo> getInfo(
			@Query("tag") long teamId
	);

	@GET("/stat/export/iphone/team_full_calendar_seasons.json") Observable<List<TeamSeason>> getTeamSeasons(
			@Query("tag") long teamId
	);

	/**
	 * Uses the same endpoint as getTeamSeasons and adds tournament_id to the query.
	 */
	@GET("/stat/export/iphone/team_full_calendar_seasons.json") Observable<List<TeamSeason>> getTeamSeasonsForHockey(
			@Query("tag") long teamId,
			@Query("tournament_id") long currentTournamentId
	);

	/**
	 * year is boxed, so passing null drops it from the query. getMatches calls the same endpoint
	 * but sends tournament_id instead, with its year argument under season_id.
	 */
	@GET("/stat/export/iphone/team_full_calendar.json") Observable<List<TeamMatch>> getCalendar(
		@Query("tag") long teamId,
		@Query("season_id") int seasonId,
		@Query("year") Integer year
	);

	@GET("/stat/export/iphone/team_full_calendar.json") Observable<List<TeamMatch>> getMatches(
		@Query("tag") long teamId,
		@Query("season_id") long year,
		@Query("tournament_id") long tournamentId
	);

	@GET("/stat/export/iphone/stat_table.json") Observable<TournamentTable> getTable(
			@Query("id") long teamId
	);

	@GET("/stat/export/iphone/team_stat_seasons.json") Observable<List<TeamSeason>> getStatSeasons(
			@Query("tag") long teamId
	);

	@GET("/stat/export/iphone/team_stat.json") Observable<TeamStats> getStat(
			@Query("tag") long teamId,
			@Query("season_id") long seasonId,
			@Query("tournament_id") long tournamentId
	);

}
