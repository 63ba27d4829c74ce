/*
 * Fetches match lists, lineups, statistics and MVP voting data over Retrofit, wrapping some
 * Service calls in blocking methods. The constructor builds the Service once; each public method
 * builds a Call, hands it to ApiHelper.execute and returns the decoded body. The three match-list
 * methods share matches.json and differ only in the array query sent with the date. They format
 * their Date through one shared formatter under a lock. The voting methods reduce the server's
 * Result to a boolean.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.ApiHelper;
import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.match.legacy.api.model.Broadcast;
import ru.pelrorex.modules.match.legacy.api.model.MatchArrangement;
import ru.pelrorex.modules.match.legacy.api.model.MatchDTO;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineDTO;
import ru.pelrorex.modules.match.legacy.api.model.MatchResult;
import ru.pelrorex.modules.match.legacy.api.model.MatchStat;
import ru.pelrorex.modules.match.legacy.api.model.MatchTeamsStat;
import ru.pelrorex.modules.match.legacy.api.model.MvpPlayer;
import ru.pelrorex.modules.match.legacy.api.model.TeamsMatches;

public class LegacyMatchApi {

  /**
   * SimpleDateFormat is not thread-safe, and this one instance is shared by every LegacyMatchApi;
   * all use goes through format(), which synchronizes on it. Locale.US keeps digits ASCII, e.g. 5
   * March 2024 becomes "20240305".
   */
  private static final DateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);
  private final Service service;

  @Inject
  public LegacyMatchApi(Retrofit retrofit) {
    service = retrofit.create(Service.class);
  }

  /**
   * Every caller goes through here, so the lock covers all use of the shared formatter. Threads
   * using different LegacyMatchApi instances still wait on each other, but only for this short
   * call.
   */
  private static String format(Date date) {
    synchronized (formatter) {
      return formatter.format(date);
    }
  }

  public MatchDTO[] get(long[] matchIds, Date date) throws Exception {
    // Retrofit repeats match_id[] once per id, so {5, 7} gives match_id[]=5&match_id[]=7; an empty
    // array adds no id parameter.
    return ApiHelper.execute(service.get(matchIds, format(date)));
  }

  public MatchDTO[] getByTournaments(long categoryId, long[] tournamentIds, Date date)
    throws Exception {
    // Same endpoint as get, but filtered by category plus the tournament_id[] list instead of
    // explicit match ids.
    return ApiHelper.execute(service.getByTournaments(categoryId, tournamentIds, format(date)));
  }

  public MatchDTO[] getByTeams(long categoryId, long[] teamIds, Date date) throws Exception {
    return ApiHelper.execute(service.getByTeams(categoryId, teamIds, format(date)));
  }

  public MatchArrangement getArrangement(long matchId) throws Exception {
    return ApiHelper.execute(service.getArrangement(matchId));
  }

  public MatchStat getStat(long matchId) throws Exception {
    return ApiHelper.execute(service.getStat(matchId));
  }

  public MvpPlayer[] getMvpPlayers(long matchId) throws Exception {
    return ApiHelper.execute(service.getMvpPlayers(matchId));
  }

  public boolean voteForMvp(long matchId, long playerId, boolean bad) throws Exception {
    // bad is sent as the string "1" for true and "0" for false.
    Result result = ApiHelper.execute(service.voteForMvp(matchId, playerId, bad ? "1" : "0"));
    return result.isSuccess();
  }

  public boolean isVotingForMvpEnabled(long matchId) throws Exception {
    // The enabled flag is read from the same Result.isSuccess that the vote uses, not from a
    // dedicated field.
    Result result = ApiHelper.execute(service.isVotingForMvpEnabled(matchId));
    return result.isSuccess();
  }

  /**
   * Retrofit endpoints. Paths starting with "/" resolve from the host root, while those without it
   * resolve relative to the base URL's path, so the two styles reach the same place only when the
   * base URL has no path segment.
   */
  public interface Service {
    @GET("/stat/export/iphone/user_match_mvp_get.json")
    Call<MvpPlayer[]> getMvpPlayers(@Query("id") long matchId);

    @GET("/stat/export/iphone/user_match_mvp_send.json")
    Call<Result> voteForMvp(@Query("id") long matchId,
                            @Query("player_id") long playerId, @Query("bad") String bad);

    @GET("/stat/export/iphone/is_user_match_mvp.json")
    Call<Result> isVotingForMvpEnabled(@Query("id") long matchId);

    /**
     * All three matches.json calls send date as yyyyMMdd text produced by LegacyMatchApi.format.
     */
    @GET("stat/export/iphone/matches.json")
    Call<MatchDTO[]> get(@Query("match_id[]") long[] matchIds, @Query("date") String date);

    @GET("stat/export/iphone/matches.json")
    Call<MatchDTO[]> getByTeams(@Query("category_id") long categoryId,
                                @Query("team_id[]") long[] teamIds, @Query("date") String date);

    @GET("stat/export/iphone/matches.json")
    Call<MatchDTO[]> getByTournaments(@Query("category_id") long categoryId,
                                      @Query("tournament_id[]") long[] tournamentIds,
                                      @Query("date") String date);

    @GET("stat/export/iphone/match_new_online.json")
    Call<MatchOnlineDTO> getMatchOnline(@Query("id") long matchId);

    /**
     * Overload of getMatchOnline that adds a with_tags query; Retrofit omits it when withTags is
     * null.
     */
    @GET("stat/export/iphone/match_new_online.json")
    Call<MatchOnlineDTO> getMatchOnline(@Query("id") long matchId,
                                        @Query("with_tags") String withTags);

    @GET("/stat/export/iphone/match_instagram.json")
    Call<Object[]> getImages(@Query("id") long matchId, @Query("from") int from,
                             @Query("count") int count);

    @GET("/stat/export/iphone/match_stat.json")
    Call<MatchStat> getStat(@Query("id") long matchId);

    @GET("/stat/export/iphone/match_arrange.json")
    Call<MatchArrangement> getArrangement(@Query("id") long matchId);

    @GET("stat/export/iphone/match_broadcast.json")
    Call<Broadcast> getBroadcast(@Query("id") long matchId);

    /**
     * from and count are boxed, so a null leaves that parameter out of the request entirely.
     */
    @GET("/stat/export/iphone/teams_matches.json")
    Call<TeamsMatches> getTeamsMatches(@Query("first_team_id") long firstTeamId,
                                       @Query("second_team_id") long secondTeamId,
                                       @Query("from") Long from,
                                       @Query("count") Integer count);

    @GET("/stat/export/iphone/match_teams_stat.json")
    Call<MatchTeamsStat> getTeamsStat(@Query("id") long matchId);

    @GET("/stat/export/iphone/user_match_result_get.json")
    Call<MatchResult> getMatchResult(@Query("id") long matchId);

    @GET("/stat/export/iphone/user_match_result_send.json")
    Call<Result> voteForTeam(@Query("id") long matchId, @Query("result") String result);

    @GET("/stat/export/iphone/match_betting.json")
    Call<Object[]> getWinlineData(@Query("match_id") long matchId,
                                  @Query("bookmaker_id") int bookmakerId,
                                  @Query("bookmaker_domain") String bookmakerDomain);

    @GET("/storage/img/configs/winline_config.json")
    Call<Object> getWinlineTournaments();
  }

}
