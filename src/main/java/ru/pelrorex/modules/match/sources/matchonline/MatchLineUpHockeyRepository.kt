/*
 * Fetches a match's stats through MatchApi and turns them into hockey line-up list items with
 * MatchLineUpHockeyBuilder. The DataSource base is typed for MatchOnline and MatchParams, but
 * getLineUPHockey is called directly with a match id.
 */
package ru.pelrorex.modules.match.sources.matchonline

import javax.inject.Inject

import ru.pelrorex.modules.core.api.sources.DataSource
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.api.services.MatchApi
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline
import ru.pelrorex.modules.match.sources.params.MatchParams
import ru.pelrorex.modules.match.ui.items.matchonline.builders.MatchLineUpHockeyBuilder

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Репозиторий для загрузки составов для хоккея
 */
class MatchLineUpHockeyRepository @Inject constructor(
    private val api: MatchApi,
    private val builder: MatchLineUpHockeyBuilder
) : DataSource<MatchOnline, MatchParams>() {

    /**
     * subscribeOn makes the request and the builder's mapping run on an IO thread, and observeOn
     * delivers the finished item list to subscribers on the Android main thread.
     */
    fun getLineUPHockey(matchId: Long): Observable<List<Item>> {
        return api.getStat(matchId)
            .map(builder::build)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object

}
