/*
 * Copies a tournament table between its API model and its cache entities, in both directions,
 * field by field. Going to the cache, mapTableCache stamps the same cache key on the table and on
 * every command row, and links each row to its table through the table id. Coming back, mapTable
 * drops the key and that link, because the API model has no fields for them.
 */
package ru.pelrorex.modules.match.db

import javax.inject.Inject

import ru.pelrorex.modules.match.api.model.tournament.TournamentTable
import ru.pelrorex.modules.storage.model.table.TableCommandCache
import ru.pelrorex.modules.storage.model.table.TournamentTableCache

class TeamTableMapper @Inject constructor() {

    fun mapTableCache(cacheKey: String, table: TournamentTable): TournamentTableCache {
        TournamentTableCache().let {
            it.id = table.id
            it.name = table.name
            it.key = cacheKey
            it.categoryId = table.categoryId
            it.commands = mapCommandsCache(cacheKey, table)
            return it
        }
    }

    fun mapTable(cache: TournamentTableCache): TournamentTable {
        TournamentTable().let {
            it.id = cache.id
            it.name = cache.name
            it.categoryId =  cache.categoryId
            it.commands = mapCommands(cache.commands)
            return it
        }
    }

    /**
     * Each command becomes one cache row, keeping list order. Win and loss totals are stored under
     * the cache names wins and defeats, so renaming either side means changing both mapping
     * methods.
     */
    private fun mapCommandsCache(cacheKey: String, table: TournamentTable): List<TableCommandCache> {
        return table.commands.map {
            TableCommandCache().apply {
                id = it.id
                tableCacheId = table.id
                key = cacheKey
                color = it.color
                place = it.place
                logo = it.logo
                name = it.name
                matches = it.matches
                wins = it.winBtTotal
                drawns = it.drawns
                defeats = it.loseBtTotal
                score = it.score
            }
        }
    }

    /**
     * Mirror of mapCommandsCache: winBtTotal and loseBtTotal are filled back from wins and
     * defeats, and list order is kept.
     */
    private fun mapCommands(list: List<TableCommandCache>): List<TournamentTable.Command> {
        return list.map {
            TournamentTable.Command().apply {
                id = it.id
                color = it.color
                place = it.place
                logo = it.logo
                name = it.name
                matches = it.matches
                winBtTotal = it.wins
                drawns = it.drawns
                loseBtTotal = it.defeats
                score = it.score
            }
        }
    }
}
