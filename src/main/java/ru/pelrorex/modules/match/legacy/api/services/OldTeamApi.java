/*
 * Retrofit declarations for a team's info, squad, statistics and calendar. Each is keyed by the
 * team's tag id and returns a Call that the caller executes or enqueues. The interface is marked
 * deprecated.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.match.legacy.api.model.Season;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamCalendarSeason;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamInfo;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamMatch;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamPlayer;
import ru.pelrorex.modules.match.legacy.api.model.team.TeamStat;

@Deprecated
public interface OldTeamApi {

  @GET("/stat/export/iphone/teaminfo_matches.json")
  Call<TeamInfo> getInfo(@Query("tag") long teamTagId);

  @GET("/stat/export/iphone/teamplayers.json")
  Call<TeamPlayer[]> getPlayers(@Query("tag") long teamTagId);

  /**
   * tournament_id is a primitive long, so it is always sent, even as 0, while season_id carries
   * the season filter.
   */
  @GET("/stat/export/iphone/team_stat.json")
  Call<TeamStat> getStat(@Query("tag") long teamTagId,
                         @Query("season_id") int seasonId,
                         @Query("tournament_id") long tournamentsSettings);

  @GET("/stat/export/iphone/team_stat_seasons.json")
  Call<Season[]> getStatSeasons(@Query("tag") long teamTagId);


  /**
   * A null year omits the year parameter, leaving only tag and season_id.
   */
  @GET("/stat/export/iphone/team_full_calendar.json")
  Call<TeamMatch[]> getCalendar(@Query("tag") long teamTagId,
                                      @Query("season_id") int seasonId,
                                      @Query("year") Integer year);

  @GET("/stat/export/iphone/team_full_calendar_seasons.json")
  Call<TeamCalendarSeason[]> getCalendarSeasons(@Query("tag") long teamTagId);
}
