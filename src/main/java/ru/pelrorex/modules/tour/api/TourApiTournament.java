package ru.pelrorex.modules.tour.api;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.tour.api.model.Season;
import ru.pelrorex.modules.tour.api.model.TournamentTable;

import rx.Observable;

/**
 * Tournament data the tournament app's tour needs: its seasons and a season's table of teams.
 */
public interface TourApiTournament {

    /**
     * seasonId takes a Season id, as returned by getSeasons.
     */
    @GET("/stat/export/iphone/stat_table.json")
    Observable<TournamentTable> getTable(@Query("id") long seasonId);

    /**
     * Season sorts by id, so sorting this list puts the latest season last.
     */
    @GET("/stat/export/iphone/tournament_stat_seasons.json")
    Observable<List<Season>> getSeasons(@Query("tournament") long tournamentId);
}
