/*
 * Retrofit endpoint that fetches the apps.json listing for a path code and emits it as one RxJava
 * Single of OurApps.
 */
package ru.pelrorex.modules.core.api

import retrofit2.http.GET
import retrofit2.http.Path

import ru.pelrorex.modules.core.api.model.apps.OurApps

import rx.Single

interface OurAppsApi {

    @GET("/s5o/docs/desktop/apps/data/{code}/apps.json")
    fun getOurApps(@Path("code") code: String): Single<OurApps>
}
