/*
 * Retrofit service whose single GET call fetches the popular items JSON as PopularItems.
 */
package ru.pelrorex.modules.match.legacy.api;

import retrofit2.Call;
import retrofit2.http.GET;

import ru.pelrorex.modules.match.legacy.api.model.PopularItems;

public interface PopularItemsApi {

    @GET("/stat/export/iphone/popular_items.json")
    Call<PopularItems> get();
}
