/*
 * Loads a tournament's playoff through PlayoffApi and hands the stages to PlayoffItemsBuilder for
 * display.
 */
package ru.pelrorex.modules.playoff.repositories

import javax.inject.Inject

import ru.pelrorex.modules.playoff.api.PlayoffApi
import ru.pelrorex.modules.playoff.model.PlayoffStageItem
import ru.pelrorex.modules.playoff.model.builders.PlayoffItemsBuilder

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PlayoffRepository @Inject constructor(private val api: PlayoffApi,
                                            private val builder: PlayoffItemsBuilder) {

    fun getPlayoff(tournamentId: Long) : Single<List<PlayoffStageItem>> {
        // Both the request and the build run on the io scheduler; only the result is delivered on
        // the main thread.
        return api.getPlayoff(tournamentId, 0L, 0L)
                .subscribeOn(Schedulers.io())
                .map { t -> builder.build(t) }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
