/*
 * Retrofit endpoints for match videos: one lists a match's videos by match id, and the other adds
 * a like to a video by its id.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.model.Result;
import ru.pelrorex.modules.match.legacy.api.model.MatchVideos;

public interface MatchVideoApi {

    @GET("/stat/export/iphone/match_video.json")
    Call<MatchVideos> getMatchVideos(@Query("id") long matchId);

    @GET("/stat/export/iphone/video_like.json")
    Call<Result> addLike(@Query("id") long videoId);
}
