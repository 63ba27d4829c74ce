package ru.pelrorex.modules.playoff

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Delete
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.pelrorex.modules.core.favorites.FavoritesManager
import ru.pelrorex.modules.playoff.api.model.PlayoffStageDTO
import ru.pelrorex.modules.playoff.model.builders.PlayoffItemsBuilder
import ru.pelrorex.modules.playoff.ui.utils.FinalType
import ru.pelrorex.modules.playoff.utils.MatchStatus
import ru.pelrorex.modules.storage.model.match.Favorite
import rx.subjects.PublishSubject

/**
 * The play-off bracket as the server sends it, turned into the stages and series the screens
 * show, and the match states those read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayoffItemsBuilderTest {

    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private lateinit var builder: PlayoffItemsBuilder

    // 14 and 15 November 2023, far from today
    private val t1 = 1699970000L
    private val t2 = 1700056400L

    @Before
    fun setUp() {
        val ctx = RuntimeEnvironment.getApplication()
        FlowManager.init(ctx)
        Delete.table(Favorite::class.java)
        Favorite().apply { type = 2; tagId = 1001; name = "Shakhtar"; flagIds = IntArray(0) }.save()
        builder = PlayoffItemsBuilder(ctx, FavoritesManager(PublishSubject.create()))
    }

    private fun match(id: Long, status: Int, time: Long, score1: Int, score2: Int, tag1: Long, tag2: Long, pen1: Int = 0, pen2: Int = 0) =
        """{"id": $id, "status_id": $status, "time": $time, "extra_time": false,
            "command1": {"score": $score1, "penalty": $pen1, "tag_id": $tag1}, "command2": {"score": $score2, "penalty": $pen2, "tag_id": $tag2}}"""

    private fun series(position: Int, tag1: Long, name1: String, series1: Int, tag2: Long, name2: String, series2: Int, vararg matches: String) =
        """{"playoff_position": $position, "command1": {"name": "$name1", "logo": "/t/$tag1.png", "tag_id": $tag1, "score_series": $series1},
            "command2": {"name": "$name2", "logo": "/t/$tag2.png", "tag_id": $tag2, "score_series": $series2}, "matches": [${matches.joinToString()}]}"""

    private fun date(time: Long) = SimpleDateFormat("dd.MM", Locale.US).format(time * 1000)

    @Test
    fun stagesSeriesAndTheirDatesAreBuiltFromTheServersBracket() {
        val json = """[
            {"final_type": 3, "final_type_name": "1/2 final", "series": [
                ${series(2, 1001, "Shakhtar", 1, 1002, "Dynamo", 0, match(1, 5, t1, 2, 1, 1001, 1002))},
                ${series(1, 1003, "Zorya", 1, 1004, "Dnipro", 1, match(2, 5, t1, 1, 1, 1003, 1004), match(3, 5, t2, 0, 0, 1004, 1003, 4, 3))}]},
            {"final_type": 2, "final_type_name": "3rd place", "series": [
                ${series(1, 1002, "Dynamo", 0, 1004, "Dnipro", 0, match(4, 2, t2, 0, 0, 1002, 1004))}]},
            {"final_type": 1, "final_type_name": "Final", "series": [
                ${series(1, 1001, "Shakhtar", 1, 1003, "Zorya", 0, match(5, 5, t1, 1, 0, 1001, 1003), match(6, 1, t2, 0, 0, 1003, 1001), match(7, 1, t2 + 3600, 0, 0, 1001, 1003))}]}
        ]"""
        val stages = builder.build(gson.fromJson(json, object : TypeToken<List<PlayoffStageDTO>>() {}.type))

        // the third-place match gets no stage of its own but follows the final
        assertEquals(listOf(FinalType.SEMI_FINAL, FinalType.FINAL), stages.map { it.finalType })
        val semi = stages[0].series
        // series in bracket order
        assertEquals(listOf(1, 2), semi.map { it.playoffPosition })

        val twoLegs = semi[0]
        assertEquals(date(t1) + "/" + date(t2), twoLegs.date)
        assertTrue(twoLegs.hasPenalties)
        assertFalse(twoLegs.withLongSeries)
        // a drawn series has no loser yet
        assertFalse(twoLegs.team1.isLooser || twoLegs.team2.isLooser)

        val oneMatch = semi[1]
        assertEquals(date(t1), oneMatch.date)
        assertTrue(oneMatch.team2.isLooser)
        assertFalse(oneMatch.team1.isLooser)
        assertTrue(oneMatch.team1.isfavourite)
        assertFalse(oneMatch.team2.isfavourite)
        assertEquals(2, oneMatch.matches[0].team1.score)

        val finals = stages[1].series
        assertEquals(2, finals.size)
        // more than two matches: a long series, dated by its last match once the first is played
        assertTrue(finals[0].withLongSeries)
        assertEquals(date(t2 + 3600), finals[0].date)
        assertEquals("Dnipro", finals[1].team2.name)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.playoff_match_date_live), finals[1].date)
    }

    @Test
    fun matchStatesTellLiveStartedAndEndedMatchesApart() {
        assertEquals(MatchStatus.UNKNOWN, MatchStatus.byId(99))
        assertEquals(MatchStatus.PENALTY_SHOOTOUT, MatchStatus.byId(7))
        // breaks inside a match are live
        assertTrue(MatchStatus.isLive(MatchStatus.TIME_OUT))
        assertFalse(MatchStatus.isLive(MatchStatus.FULL_TIME))
        assertFalse(MatchStatus.isStarted(MatchStatus.NOT_STARTED_2))
        // a postponed match counts as started but neither live nor ended
        assertTrue(MatchStatus.isStarted(MatchStatus.POSTPONED))
        assertFalse(MatchStatus.isEnded(MatchStatus.POSTPONED))
        assertTrue(MatchStatus.isEnded(MatchStatus.ENDED_WO))
    }
}
