/*
 * Turns playoff API stage data into display items. build walks each stage, buildSeries turns each
 * series into a SeriesItem with teams, match items and a date label, and every date label ends in
 * formatPlayoffTimeOrDate. The third-place series is held in a field and folded into the final
 * stage instead of forming its own stage. That stage must therefore come before the final in the
 * input.
 */
package ru.pelrorex.modules.playoff.model.builders

import android.content.Context
import android.text.format.DateUtils

import javax.inject.Inject

import ru.pelrorex.modules.core.favorites.FavoritesManager
import ru.pelrorex.modules.core.util.DateTimeUtils
import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.api.model.MatchCommandDTO
import ru.pelrorex.modules.playoff.api.model.MatchesItemDTO
import ru.pelrorex.modules.playoff.api.model.PlayoffStageDTO
import ru.pelrorex.modules.playoff.api.model.SeriesCommandDTO
import ru.pelrorex.modules.playoff.api.model.SeriesItemDTO
import ru.pelrorex.modules.playoff.model.MatchItem
import ru.pelrorex.modules.playoff.model.MatchTeam
import ru.pelrorex.modules.playoff.model.PlayoffStageItem
import ru.pelrorex.modules.playoff.model.SeriesItem
import ru.pelrorex.modules.playoff.model.SeriesTeam
import ru.pelrorex.modules.playoff.ui.utils.FinalType
import ru.pelrorex.modules.playoff.utils.MatchStatus

class PlayoffItemsBuilder @Inject constructor(
    private val context: Context,
    private val favManager: FavoritesManager
) {


    /**
     * Orders series by ascending playoffPosition, so positions 3, 1, 2 come out as 1, 2, 3.
     */
    private val comparator = Comparator<SeriesItem>{ seriesItem1, seriesItem2 -> seriesItem1.playoffPosition - seriesItem2.playoffPosition }
    /**
     * Orders matches from earliest to latest time; only findMatchDate uses it.
     */
    private val matchesComparator = Comparator<MatchesItemDTO>{ matchesItemsDTO1, matchesItemsDTO2 ->
        (matchesItemsDTO1.time - matchesItemsDTO2.time).toInt()
    }

    /**
     * Keeps its value between stages and between build calls. While its matches list is empty, no
     * third-place series is appended to the final.
     */
    private var thirdPlace = SeriesItemDTO()

    fun build(stageDTOs: List<PlayoffStageDTO>) : List<PlayoffStageItem>{
        val list = ArrayList<PlayoffStageItem>()
        for (stageDTO : PlayoffStageDTO in stageDTOs) {
            when (FinalType.byId(stageDTO.finalType)) {
                // Only the first series of this stage is kept, so the stage needs at least one
                // series, and the stage itself is not added to the result.
                FinalType.THIRD_PLACE -> thirdPlace = stageDTO.series[0]
                FinalType.FINAL -> {
                    val finals = ArrayList<SeriesItemDTO>()
                    finals.addAll(stageDTO.series)
                    // A third-place series with matches joins the final series and is then sorted
                    // with them by playoffPosition in buildSeries.
                    if (thirdPlace.matches.isNotEmpty()) finals.add(thirdPlace)
                    list.add(PlayoffStageItem(FinalType.byId(stageDTO.finalType), stageDTO.finalTypeName, buildSeries(finals)))
                }
                else -> list.add(PlayoffStageItem(FinalType.byId(stageDTO.finalType), stageDTO.finalTypeName, buildSeries(stageDTO.series)))
            }
        }
        return list
    }

    private fun buildSeries(seriesDTO: List<SeriesItemDTO>) : List<SeriesItem>{
        val seriesList = ArrayList<SeriesItem>()
        for (item : SeriesItemDTO in seriesDTO) {
            val seriesTeam1 = buildSeriesTeam(item.command1DTO)
            val seriesTeam2 = buildSeriesTeam(item.command2DTO)

            // The side with fewer series wins is marked as loser, so 4:2 marks team 2; on a tie
            // neither side is marked.
            if (seriesTeam1.scoreSeries > seriesTeam2.scoreSeries) seriesTeam2.isLooser = true
            else if (seriesTeam1.scoreSeries < seriesTeam2.scoreSeries) seriesTeam1.isLooser = true

            // The flag passed after the match items is true for series of three or more matches.
            val series = SeriesItem(seriesTeam1,
                    seriesTeam2,
                    item.playoffPosition,
                    formatSeriesDate(item.matches),
                    buildMatchItems(item.matches),
                    item.matches.size > 2,
                    hasPenaltyScore(item.matches))
                seriesList.add(series)
        }
        seriesList.sortWith(comparator)
        return seriesList
    }

    // The result reflects the last match of the series
    private fun hasPenaltyScore(matches: List<MatchesItemDTO>) : Boolean{
        var result = false
        for (match in matches) {
            // A match counts only when both teams have a penalty above zero.
            result = (match.command1DTO.penalty > 0) and (match.command2DTO.penalty > 0)
        }
        return result
    }

    private fun formatSeriesDate(matches: List<MatchesItemDTO>): String{
        // Zero matches give an empty label and one gives that match's own label. Two give both
        // labels joined, and three or more take one match's label.
        return when (matches.size) {
            0 -> ""
            1 -> formatPlayoffTimeOrDate(matches.first().time, matches.first().statusId)
            2 -> formTwoMatchesDate(matches)
            else -> findMatchDate(matches)
        }
    }

    private fun findMatchDate(matches: List<MatchesItemDTO>): String{
        return run{
            // The return inside forEach leaves the function on the earliest match, so only that
            // match decides. Live gives the live label, and not yet started gives its own time or
            // date. Otherwise the last match in the given, unsorted order is used.
            matches.sortedWith(matchesComparator).forEach {
                return when {
                    MatchStatus.isLive(MatchStatus.byId(it.statusId)) -> context.getString(R.string.playoff_match_date_live)
                    !MatchStatus.isStarted(MatchStatus.byId(it.statusId)) -> formatPlayoffTimeOrDate(it.time, it.statusId)
                    else -> formatPlayoffTimeOrDate(matches.last().time, matches.last().statusId)
                }
            }
            // Reached only for an empty list, which formatSeriesDate never passes here.
            formatPlayoffTimeOrDate(matches.last().time, matches.last().statusId)
        }
    }

    private fun formTwoMatchesDate(matches: List<MatchesItemDTO>) : String{
        var date = ""
        // For two matches that are neither live nor today this yields "date1/date2". The slash
        // goes only between entries, never after the last.
        for (i in matches.indices) {
            date += formatPlayoffTimeOrDate(matches[i].time, matches[i].statusId)
            if (i == matches.size - 1) {
                return date
            }
            date += "/"
        }
        return date
    }

    private fun buildMatchItems(matchesDTO: List<MatchesItemDTO>) : List<MatchItem>{
        var matchItems = ArrayList<MatchItem>()
        for (match : MatchesItemDTO in matchesDTO) {
            val matchTeam1 = buildMatchTeam(match.command1DTO)
            val matchTeam2 = buildMatchTeam(match.command2DTO)

            // Each match item carries its own label, built the same way as a single-match series
            // label.
            val matchItem = MatchItem(matchTeam1, matchTeam2,
                    match.statusId, match.id, formatPlayoffTimeOrDate(match.time, match.statusId), match.extraTime)
            matchItems.add(matchItem)
        }
        return matchItems
    }

    private fun buildMatchTeam(matchCommandDTO: MatchCommandDTO) : MatchTeam {
        return MatchTeam(matchCommandDTO.score, matchCommandDTO.penalty, matchCommandDTO.tagId)
    }

    private fun buildSeriesTeam(seriesCommandDTO: SeriesCommandDTO): SeriesTeam{
        return SeriesTeam(seriesCommandDTO.name,
                seriesCommandDTO.logo,
                seriesCommandDTO.tagId,
                seriesCommandDTO.scoreSeries,
                favManager.isFavorite(2, seriesCommandDTO.tagId, true))
    }


    private fun formatPlayoffTimeOrDate(timestamp: Long, statusId: Int) : String {
        // A live status wins over the timestamp, so a live match shows the live label even if it
        // is dated today.
        if (MatchStatus.isLive(MatchStatus.byId(statusId))) return context.getString(R.string.playoff_match_date_live)

        // The timestamp is in seconds, so 1000 becomes 1000000 ms before the today check.
        val time = timestamp * DateUtils.SECOND_IN_MILLIS
        // Matches on the current day show only the time; all others show only the date.
        return if (DateUtils.isToday(time)) {
            DateTimeUtils.formatTime(time)
        } else {
            DateTimeUtils.formatDate(time)
        }
    }
}
