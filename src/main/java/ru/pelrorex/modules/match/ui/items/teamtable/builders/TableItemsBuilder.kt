/*
 * Converts a tournament table into list items for a standings screen. build returns an empty list
 * for an empty table and splits by conference when asked. Otherwise it splits by group only when
 * the first team has a group name, and falls back to one flat list. The grouped path buckets teams
 * by key, sorts each bucket by the matching place and puts a header before it. Both paths end with
 * a footer, and every team row goes through createTableItem, which maps the numeric color code to
 * a color.
 */
package ru.pelrorex.modules.match.ui.items.teamtable.builders

import android.content.Context

import androidx.core.content.ContextCompat

import javax.inject.Inject

import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.R
import ru.pelrorex.modules.match.api.model.tournament.TournamentTable
import ru.pelrorex.modules.match.ui.items.teamtable.TableItem
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentFooterItem
import ru.pelrorex.modules.match.ui.items.teamtable.TableTournamentHeaderItem

class TableItemsBuilder @Inject constructor(private val ctx: Context) {

    fun build(tournamentTable: TournamentTable, viewType: Int, byConference: Boolean): List<Item> {
        if (tournamentTable.commands.isEmpty()) {
            return emptyList()
        }
        return if (byConference) {
            createComplexList(tournamentTable, viewType, true)
        } else {
            val groupName = tournamentTable.commands.first()?.groupName
            if (!groupName.isNullOrEmpty()) {
                createComplexList(tournamentTable, viewType, false)
            } else {
                createListWithSimpleHeader(tournamentTable, viewType)
            }
        }
    }

    private fun createComplexList(table: TournamentTable, viewType: Int, byConference: Boolean): List<Item> {
        val headerViewType: Int
        val footerViewType: Int
        // Only the KHL/NHL row type switches the header and footer to their KHL/NHL variants; any
        // other view type gets the default ones.
        if (viewType == TableItem.VIEW_TYPE_TOURNAMENT_KHL_NHL) {
            headerViewType = TableTournamentHeaderItem.VIEW_TYPE_HEADER_KHL_NHL
            footerViewType = TableTournamentFooterItem.VIEW_TYPE_KHL_NHL
        } else {
            headerViewType = TableTournamentHeaderItem.VIEW_TYPE_HEADER
            footerViewType = TableTournamentFooterItem.VIEW_TYPE
        }
        // mutableMapOf keeps insertion order, so sections appear in the order their key first
        // occurs, and a null key gathers all unnamed teams into one section. Example: teams A
        // (group X, place 2), B (group Y, place 1) and C (group X, place 1) give header X, C, A,
        // header Y, B, footer.
        val sectionsMap = mutableMapOf<String?, MutableList<TournamentTable.Command>>()
        table.commands.forEach {
            val key = if (byConference) {
                it.conferenceName
            } else {
                it.groupName
            }
            sectionsMap.getOrPut(key) { mutableListOf() }.add(it)
        }
        return sectionsMap.map { entry ->
            val tableTournamentHeaderItem = TableTournamentHeaderItem(headerViewType)
            tableTournamentHeaderItem.setGroupName(entry.key)
            entry.value
                    .sortedBy { if (byConference) it.conferencePlace else it.place }
                    .map { createTableItem(it, viewType, byConference) }
                    .toMutableList()
                    .also { it.add(0, tableTournamentHeaderItem) }
        }.reduce<List<Item>, MutableList<Item>> { acc, list -> acc + list }.let {
            val list: MutableList<Item> = it.toMutableList()
            list.add(TableTournamentFooterItem(footerViewType))
            return list
        }
    }

    private fun createListWithSimpleHeader(table: TournamentTable, viewType: Int): List<Item> {
        val result = ArrayList<Item>()
        if (table.commands.isEmpty()) {
            return result
        }
        result.add(TableTournamentHeaderItem(TableTournamentHeaderItem.VIEW_TYPE_HEADER_SIMPLE))
        // The flat list keeps the input order and always uses the default footer, whatever the
        // view type.
        for (command in table.commands) {
            result.add(createTableItem(command, viewType, false))
        }
        result.add(TableTournamentFooterItem(TableTournamentFooterItem.VIEW_TYPE))
        return result
    }

    private fun createTableItem(command: TournamentTable.Command, viewType: Int, byConference: Boolean): Item =
            TableItem(viewType).apply {
                tagId = command.tagId
                // A null color code throws here.
                color = mapColorRes(command.color!!)
                teamLogo = command.logo
                teamName = command.name
                gamesPlayed = command.matches
                gamesWon = command.winBtTotal
                gamesDraw = command.drawns
                gamesLost = command.loseBtTotal
                points = command.score
                gamesWinsOtTotal = command.winOtTotal
                gamesLostOtTotal = command.loseOtTotal
                goals = command.goals
                concededGoals = command.concededGoals
                // In conference mode the shown place is the conference place, which matches the
                // order used for sorting.
                place = if (byConference) command.conferencePlace else command.place
            }

    private fun mapColorRes(color: Int): Int {
        return when (color) {
            // Codes 1 to 4 pick a marker color, and any other code gives transparent, so the row
            // shows no marker.
            1 -> ContextCompat.getColor(ctx, R.color.chemp_league_marker)
            2 -> ContextCompat.getColor(ctx, R.color.europe_league_marker)
            3 -> ContextCompat.getColor(ctx, R.color.almost_drop_out_marker)
            4 -> ContextCompat.getColor(ctx, R.color.drop_out_marker)
            else -> ContextCompat.getColor(ctx, android.R.color.transparent)
        }
    }
}
