/*
 * Declares the Retrofit GET for the playoff calendar, filtered by tournament, tag and season_id,
 * which emits the stage list once as an RxJava Single.
 */
package ru.pelrorex.modules.playoff.api

import retrofit2.http.GET
import retrofit2.http.Query

import ru.pelrorex.modules.playoff.api.model.PlayoffStageDTO

import rx.Single

interface PlayoffApi {
    @GET("/stat/export/iphone/get_playoff_calendar.json")
    fun getPlayoff(@Query("tournament") tournament: Long, @Query("tag") tag: Long, @Query("season_id") season: Long): Single<List<PlayoffStageDTO>>
}
