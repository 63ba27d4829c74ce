/*
 * Turns a team's players into a flat list of items grouped by position, emitted through an Rx
 * Observable. Call withParams before build: the stored category id decides how each player's raw
 * position code maps to an Amplua, and it stays 0 otherwise. build gathers the array into one
 * mutable list. buildItems sorts that list by the raw code and cuts it into runs of equal Amplua,
 * and each run becomes a section, a header and its player rows.
 */
package ru.pelrorex.modules.match.ui.items.teamlineup.builders

import android.content.res.Resources

import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.entities.Amplua
import ru.pelrorex.modules.match.legacy.api.model.team.TeamPlayer
import ru.pelrorex.modules.match.legacy.util.FlagExtensions
import ru.pelrorex.modules.match.sources.params.TeamParams
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpHeaderItem
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpPlayerItem
import ru.pelrorex.modules.match.ui.items.teamlineup.TeamLineUpSectionItem

import rx.Observable

class TeamLineUpItemsBuilder(
    private val res: Resources
) {

    private var categoryId: Long = 0

    fun withParams(params: TeamParams): TeamLineUpItemsBuilder {
        categoryId = params.categoryId
        return this
    }

    fun build(players: Array<TeamPlayer>): Observable<List<Item>> {
        return Observable.from(players)
                .toList()
                .map { players -> buildItems(players) }
    }

    private fun buildPlayerItem(player: TeamPlayer): Item {
        return TeamLineUpPlayerItem().apply {
            tagId = player.tagId
            // Trims spaces and control characters (any char up to ' ') from both ends of the name.
            playerName = player.name.trim { it <= ' ' }
            playerNumber = player.number
            logoUrl = player.photo
            flagIds = FlagExtensions.toFlagIds(player.flags)
            age = player.age ?: ""
            weight = player.weight ?: ""
            height = player.height ?: ""
        }
    }

    /**
     * A run is written out only when the Amplua changes or the loop ends, and only if it holds at
     * least one player. Example: codes [3, 1, 1] sort to [1, 1, 3] and give a section, a header,
     * two players, then a section, a header and one player.
     */
    private fun buildItems(list: MutableList<TeamPlayer>): List<Item> {
        list.sortWith(Comparator { lhs, rhs -> byAmplua(lhs, rhs) })
        val result = ArrayList<Item>()
        var curAmplua = Amplua.UNKNOWN
        var itemsChunk = ArrayList<Item>()
        for (item in list) {
            val amplua = Amplua.get(categoryId, item.amplua)
            if (amplua != curAmplua) {
                if (itemsChunk.size > 0) {
                    result.add(buildSection(curAmplua))
                    result.add(buildHeader())
                    result.addAll(itemsChunk)
                }
                curAmplua = amplua
                itemsChunk = ArrayList()
            }
            // A player whose id and tag id are both 0 gets no row, so a run made only of such
            // players yields no section.
            if (item.id != 0L || item.tagId != 0L) {
                itemsChunk.add(buildPlayerItem(item))
            }
        }
        if (itemsChunk.size > 0) {
            result.add(buildSection(curAmplua))
            result.add(buildHeader())
            result.addAll(itemsChunk)
        }
        return result
    }

    private fun buildSection(amplua: Amplua): Item {
        return TeamLineUpSectionItem(res.getString(amplua.nameResId), amplua.nameResId.toLong())
    }

    private fun buildHeader(): Item {
        return TeamLineUpHeaderItem()
    }

    private fun byAmplua(lhs: TeamPlayer, rhs: TeamPlayer) = lhs.amplua - rhs.amplua

}
