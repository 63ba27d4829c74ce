/*
 * Declares Retrofit GET endpoints for match data: match lists, line-ups, broadcasts, betting odds,
 * live state, statistics, and user votes on the result or the best player. Methods returning Call
 * run once through execute or enqueue, while Observable methods send their request when
 * subscribed. Paths without a leading "/" resolve below the base URL's path, and those with one
 * resolve from the host root.
 */
package ru.pelrorex.modules.match.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.match.api.model.team.matchonline.MatchBettingDTO;
import ru.pelrorex.modules.match.legacy.api.model.Broadcast;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.match.legacy.api.model.MatchResult;
import ru.pelrorex.modules.match.legacy.api.model.MatchStat;
import ru.pelrorex.modules.match.legacy.api.model.MatchTeamsStat;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.api.model.TeamsMatches;

import rx.Observable;

public interface MatchApi {

	/**
	 * An array query parameter is repeated once per element, so matchId {1, 2} sends
	 * match_id[]=1&match_id[]=2. get, getByTeams and getByTournaments share this endpoint and
	 * differ only in the filter they send.
	 */
	@GET("stat/export/iphone/matches.json") Call<MatchDTO[]> get(
			@Query("match_id[]") long[] matchId,
			@Query("date") String date
	);

	@GET("stat/export/iphone/matches.json") Call<MatchDTO[]> getByTeams(
			@Query("category_id") long categoryId,
			@Query("team_id[]") long[] teamIds,
			@Query("date") String date
	);

	@GET("stat/export/iphone/matches.json") Call<MatchDTO[]> getByTournaments(
			@Query("category_id") long categoryId,
			@Query("tournament_id[]") long[] tournamentIds,
			@Query("date") String date
	);

	@GET("/stat/export/iphone/match_arrange.json") Observable<MatchArrangement> getArrangement(
			@Query("id") long matchId
	);

	@GET("stat/export/iphone/match_broadcast.json") Observable<Broadcast> getBroadcast(
			@Query("id") long matchId
	);

	@GET("/stat/export/iphone/match_betting.json") Observable<MatchBettingDTO[]> getMatchBetting(
		@Query("match_id") long matchId,
		@Query("bookmaker_id") int bookmakerId,
		@Query("bookmaker_domain") String bookmakerDomain
	);

	/**
	 * Both overloads of getMatchOnline use this endpoint. This one adds with_tags and returns a
	 * Call; the other returns a lazy Observable.
	 */
	@GET("stat/export/iphone/match_new_online.json") Call<MatchOnlineDTO> getMatchOnline(
			@Query("id") long matchId,
			@Query("with_tags") String with_tags
	);

	@GET("stat/export/iphone/match_new_online.json") Observable<MatchOnlineDTO> getMatchOnline(
			@Query("id") long matchId
	);

	@GET("stat/export/iphone/user_match_result_get.json") Observable<MatchResult> getMatchResult(
			@Query("id") long matchId
	);

	@GET("/stat/export/iphone/user_match_mvp_get.json") Observable<MvpPlayer[]> getMvpPlayers(
			@Query("id") long matchId
	);

	@GET("/stat/export/iphone/match_stat.json") Observable<MatchStat> getStat(
			@Query("id") long matchId
	);

	/**
	 * from and count are boxed so they can be null, and Retrofit leaves a null query value out of
	 * the URL.
	 */
	@GET("/stat/export/iphone/teams_matches.json") Observable<TeamsMatches> getTeamsMatches(
		@Query("first_team_id") long firstTeamId,
		@Query("second_team_id") long secondTeamId,
		@Query("from") Long from,
		@Query("count") Integer count
	);

	@GET("/stat/export/iphone/match_teams_stat.json") Observable<MatchTeamsStat> getTeamsStat(
			@Query("id") long matchId
	);

	@GET("/stat/export/iphone/is_user_match_mvp.json") Observable<Result> isVotingForMvpEnabled(
			@Query("id") long matchId
	);

	@GET("/stat/export/iphone/user_match_mvp_send.json") Call<Result> voteForMvp(
			@Query("id") long matchId,
			@Query("player_id") long playerId,
			@Query("bad") String bad
	);

	@GET("/stat/export/iphone/user_match_result_send.json") Observable<Result> voteForTeam(
			@Query("id") long matchId,
			@Query("result") String value
	);

}
