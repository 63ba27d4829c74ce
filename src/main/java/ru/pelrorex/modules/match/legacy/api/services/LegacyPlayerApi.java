/*
 * Retrofit declarations for player data keyed by a tag id. Most methods return RxJava Observables,
 * which need a matching call adapter on the Retrofit that creates this interface. getShortInfo
 * instead returns a plain Call that the caller executes or enqueues itself.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.match.legacy.api.model.Season;
import ru.pelrorex.modules.match.legacy.api.model.ShortPlayerInfo;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerCareer;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerInfo;
import ru.pelrorex.modules.match.legacy.api.model.player.PlayerStat;

import rx.Observable;

public interface LegacyPlayerApi {

  @GET("/stat/export/iphone/playerinfo.json")
  Observable<PlayerInfo> getInfo(@Query("tag") long tag);

  @GET("/stat/export/iphone/playerinfo_short.json")
  Call<ShortPlayerInfo> getShortInfo(@Query("tag") long tag);

  @GET("/stat/export/iphone/player_stat_seasons.json")
  Observable<Season[]> getStatSeasons(@Query("tag") long tag);

  /**
   * A null tournamentId leaves tournament_id out, while season_id is always sent.
   */
  @GET("/stat/export/iphone/player_stat.json")
  Observable<PlayerStat> getStat(@Query("tag") long tag,
                                 @Query("season_id") int seasonId,
                                 @Query("tournament_id") Long tournamentId);

  @GET("/stat/export/iphone/player_career.json")
  Observable<PlayerCareer> getCareer(@Query("tag") long tag, @Query("type") int types);
}
