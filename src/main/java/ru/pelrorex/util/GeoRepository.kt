/*
 * Fetches GeoData from UserApi. The request is subscribed on the IO scheduler, and the result or
 * error is delivered on the Android main thread.
 */
package ru.pelrorex.util

import javax.inject.Inject

import ru.pelrorex.modules.core.api.model.user.GeoData
import ru.pelrorex.modules.core.api.services.UserApi

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GeoRepository @Inject constructor(private val api: UserApi) {

    fun getGeoData(): Single<GeoData> = api.getGeoData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
}
