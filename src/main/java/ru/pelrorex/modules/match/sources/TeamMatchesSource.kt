/*
 * Supplies a team's matches as UI items, read from the server or the local cache, and helps the
 * screen split, filter and sort them. getList stores the params, configures the shared item
 * builder, and then picks a read order. When an update is not forced and the cache is fresh, it
 * reads the cache first; otherwise it reads the server first and falls back to the cache. Server
 * results are written to the cache before items are built. Both paths then flag favorite matches
 * and calendar entries on the items, which must all be TeamMatchItem instances.
 */
package ru.pelrorex.modules.match.sources

import android.content.res.Resources

import java.util.Calendar
import java.util.TimeZone

import javax.inject.Inject

import kotlin.collections.ArrayList
import kotlin.collections.HashSet

import ru.pelrorex.modules.core.api.sources.DataSource
import ru.pelrorex.modules.core.calendar.CalendarManager
import ru.pelrorex.modules.core.favorites.FavoritesManager
import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.core.util.DateTimeUtils
import ru.pelrorex.modules.core.util.rx.RxUtils
import ru.pelrorex.modules.match.api.services.TeamApi
import ru.pelrorex.modules.match.cache.match.TeamMatchCacheManager
import ru.pelrorex.modules.match.legacy.api.model.MatchStatus
import ru.pelrorex.modules.match.sources.params.TeamStatsParams
import ru.pelrorex.modules.match.ui.items.teammatches.TeamMatchItem
import ru.pelrorex.modules.match.ui.items.teammatches.builders.TeamMatchesItemBuilder
import ru.pelrorex.modules.utils.CollectionUtils

import rx.Observable
import rx.schedulers.Schedulers

class TeamMatchesSource @Inject constructor(
    private val api: TeamApi,
    res: Resources,
    private val cacheManager: TeamMatchCacheManager,
    private val favoritesManager: FavoritesManager,
    private val calendarManager: CalendarManager
) : DataSource<Item, TeamStatsParams>() {

    /**
     * Set only by getList and dereferenced with !! in markSubscribedMatches, so that method is
     * valid only after getList has run.
     */
    private var params: TeamStatsParams? = null
    private val teamMatchesItemBuilder: TeamMatchesItemBuilder

    init {
        this.teamMatchesItemBuilder = TeamMatchesItemBuilder(res)
    }

    override fun getList(statsParams: TeamStatsParams, forceUpdate: Boolean): Observable<List<Item>> {
        this.params = statsParams
        teamMatchesItemBuilder.withParams(statsParams)
        val server = api.getMatches(statsParams.teamTagId, statsParams.seasonId, statsParams.tournamentId)
            .subscribeOn(Schedulers.io())
            .doOnNext { matches -> cacheManager.cache(matches, statsParams.teamTagId, statsParams.seasonId) }
            .observeOn(Schedulers.computation())
            .map { matches -> teamMatchesItemBuilder.build(matches) }
        val db = cacheManager.readFromCache(statsParams.teamTagId, statsParams.seasonId, statsParams.tournamentId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { matches -> teamMatchesItemBuilder.build(matches) }
        // With concat, the server stream is subscribed only if the cache emits no non-empty list.
        // first fails the stream when neither source does, so markSubscribedMatches never receives
        // an empty list on this path.
        return if (!forceUpdate && !cacheManager.expired(statsParams.teamTagId, statsParams.seasonId)) {
            Observable.concat(db, server)
                .first { list -> CollectionUtils.notEmpty(list) }
                .map { list -> markSubscribedMatches(list) }
                .map { list ->
                    verifyEvents(list)
                    list
                }
        } else {
            // On a server error the cache is tried instead. If that fallback emits nothing,
            // switchIfEmpty rethrows the original server error rather than completing silently.
            server.onErrorResumeNext { e ->
                db.compose(RxUtils.transformEmptyList())
                    .switchIfEmpty(Observable.error(e))
            }
                .map { list -> if (CollectionUtils.notEmpty(list)) markSubscribedMatches(list) else list }
                .map { list ->
                    verifyEvents(list)
                    list
                }
        }
    }

    /**
     * Mutates each item in place, asking the calendar manager whether that match is already there.
     * An item that is not a TeamMatchItem throws a ClassCastException.
     */
    private fun verifyEvents(list: List<Item>): List<Item> {
        for (item in list) {
            val matchItem = item as TeamMatchItem
            matchItem.isInCalendar = calendarManager.verifyEvent(matchItem)
        }
        return list
    }

    /**
     * Splits items into ended and other matches, then returns whether to show the pager and the
     * default tab. For example, 3 ended and 0 other gives (true, "results"); 0 ended and 2 other
     * gives (true, "fixtures"); both non-empty gives (false, "results"); an empty input gives
     * (true, "results").
     */
    fun decideToShowPager(items: List<Item>): Pair<Boolean, String> {
        val result = ArrayList<Item>()
        val fixtures = ArrayList<Item>()

        for (item in items) {
            if (MatchStatus.isEnded(MatchStatus.forValue((item as TeamMatchItem).stateId))) {
                result.add(item)
            } else {
                fixtures.add(item)
            }
        }

        val type = when {
            result.isEmpty() and fixtures.isNotEmpty() -> "fixtures"
            result.isNotEmpty() and fixtures.isEmpty() -> "results"
            else -> "results"
        }

        //Show pager when result or fixtures list is empty
        val showPager = result.isEmpty() or fixtures.isEmpty()

        return Pair(showPager, type)
    }

    /**
     * A matchType other than "fixtures" or "results" keeps every item.
     */
    fun filterMatch(match: Item, matchType: String): Boolean {
        return when (matchType) {
            "fixtures" -> (match as TeamMatchItem).stateId != 5
            "results" -> (match as TeamMatchItem).stateId == 5
            else -> true
        }
    }


    /**
     * Fixtures come out in ascending time order; results and any other type come out descending.
     * The input list is not reordered, because sortedBy returns a new list.
     */
    fun sortMatches(matchType: String, matches: List<Item>): List<Item> {
        return when (matchType) {
            "fixtures" -> sortBytimeAscOrder(matches)
            "results" -> sortBytimeDecOrder(matches)
            else -> sortBytimeDecOrder(matches)
        }
    }

    /**
     * Uses the last item to decide whether favorites are loaded at all, then sets isFavorite on
     * each item from that id set. An empty list would throw here, which both getList paths
     * prevent.
     */
    private fun markSubscribedMatches(list: List<Item>): List<Item> {
        val lastMatch = list[list.size - 1] as TeamMatchItem
        val favoritesIds = getFavoriteMatchesIds(lastMatch, params!!.categoryId)
        val result = ArrayList<Item>(list.size)
        for (item in list) {
            val matchItem = item as TeamMatchItem
            matchItem.isFavorite = favoritesIds.contains(matchItem.id)
            result.add(item)
        }
        return result
    }

    private fun getFavoriteMatchesIds(item: TeamMatchItem, categoryId: Long): Set<Long> {
        val result = HashSet<Long>()
        val startDate = DateTimeUtils.startOfCurrentDay(TimeZone.getTimeZone("UTC"))
        // item.time is multiplied by 1000 to compare against the day start in milliseconds, so a
        // time of 100 becomes 100000. If the last match is before the start of the current UTC
        // day, no favorites are fetched and every item is marked not favorite.
        if (item.time * 1000 >= startDate.timeInMillis) {
            result.addAll(loadFavoriteMatchIds(startDate, categoryId))
        }
        return result
    }

    private fun loadFavoriteMatchIds(calendar: Calendar, categoryId: Long): Set<Long> {
        val result = HashSet<Long>()
        for (favorite in favoritesManager.getFavorites(1, categoryId, calendar.timeInMillis)) {
            result.add(favorite.objectId)
        }
        return result
    }

    private fun sortBytimeDecOrder(items: List<Item>): List<Item> {
        return items.sortedByDescending { (it as TeamMatchItem).time}
    }

    private fun sortBytimeAscOrder(items: List<Item>): List<Item> {
        return items.sortedBy { (it as TeamMatchItem).time}
    }
}
