/*
 * Retrofit declarations for tournament lists, info, tables, calendars, seasons and statistics,
 * each returning a Call that the caller must execute or enqueue. Several endpoints are reached two
 * ways, through a tag query or a tournament id query. The calendar, disabled-month, info and stat
 * responses decode into the model types of this package.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.match.api.model.tournament.TournamentTable;
import ru.pelrorex.modules.match.legacy.api.model.BaseSeason;
import ru.pelrorex.modules.match.legacy.api.model.Tournaments;
import ru.pelrorex.modules.match.legacy.api.model.tournament.LegacyTournamentStage;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentDisabledMonthResponse;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentInfo;
import ru.pelrorex.modules.match.legacy.api.model.tournament.TournamentStat;
import ru.pelrorex.modules.match.legacy.entities.Tournament;

public interface LegacyTournamentApi {

  /**
   * date is sent as-is, so the caller owns its text format.
   */
  @GET("/stat/export/iphone/center_tournaments.json")
  Call<Tournaments> get(@Query("category_id") long categoryId, @Query("date") String date);

  @GET("/stat/export/iphone/all_tournaments.json")
  Call<Tournament[]> getAll(@Query("category_id") long categoryId);

  @GET("/stat/export/iphone/popular_tournaments.json")
  Call<Tournament[]> getPopular(@Query("category_id") long categoryId);

  @GET("/stat/export/iphone/tournament_info.json")
  Call<TournamentInfo> getInfoById(@Query("tournament") long id);

  /**
   * Same endpoint as getInfoById; only the query name differs, tag instead of tournament.
   */
  @GET("/stat/export/iphone/tournament_info.json")
  Call<TournamentInfo> getInfoByTag(@Query("tag") long id);

  @GET("/stat/export/iphone/stat_table.json")
  Call<TournamentTable> getTable(@Query("id") long tournamentId);

  /**
   * The tournament query is filled from a parameter named tag here; a null month omits the month
   * parameter.
   */
  @GET("/stat/export/iphone/tournament_calendar.json")
  Call<LegacyTournamentStage[]> getCalendar(@Query("tournament") long tag,
                                            @Query("season_id") int seasonId,
                                            @Query("month") Integer month);

  @GET("/stat/export/iphone/tournament_stat_season_disabled_months.json")
  Call<TournamentDisabledMonthResponse> getDisabledMonths(@Query("tag") long tag, @Query("season_id") long seasonId);

  @GET("/stat/export/iphone/tournament_stat_seasons.json")
  Call<BaseSeason[]> getStatSeasonsByTag(@Query("tag") long tag);

  /**
   * Pairs with getStatSeasonsByTag the same way the two info methods pair.
   */
  @GET("/stat/export/iphone/tournament_stat_seasons.json")
  Call<BaseSeason[]> getStatSeasonsById(@Query("tournament") long id);

  @GET("/stat/export/iphone/tournament_stat.json")
  Call<TournamentStat> getStat(@Query("tournament") long id,
                               @Query("season_id") int seasonId);
}
