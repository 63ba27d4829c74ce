/*
 * Retrofit endpoint: getRandom fetches an array of Fact objects from random_fact.json, with no
 * query parameters.
 */
package ru.pelrorex.modules.match.legacy.api.services;

import retrofit2.Call;
import retrofit2.http.GET;

import ru.pelrorex.modules.storage.model.match.Fact;

public interface FactApi {

  @GET("/stat/export/iphone/random_fact.json")
  Call<Fact[]> getRandom();

}
