/*
 * Retrofit search endpoint returning the matching tags as an array. The query text, the
 * comma-joined tag types and the sport id all go as query parameters of one GET.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import ru.pelrorex.modules.core.api.model.search.TagUniversalSearchResultDTO;

public interface SearchApi {

    /**
     * The tag types go as one comma-separated string, e.g. "team,player,tournament".
     */
    @GET("/stat/export/iphone/search.json")
    Call<TagUniversalSearchResultDTO[]> search(@Query("query") String query,
                                               @Query("tag_types") String tagTypes,
                                               @Query("sport_id") long sportId);
}
