/*
 * Holds the display data for one player row in a team line-up list, and reports its tag id as the
 * item id along with a fixed view type.
 */
package ru.pelrorex.modules.match.ui.items.teamlineup

import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.R

class TeamLineUpPlayerItem(
        var tagId: Long = 0,
        var playerNumber: Int = 0,
        var logoUrl: String = "",
        var playerName: String = "",
        var flagIds: IntArray = intArrayOf(),
        var age: String = "",
        var weight: String = "",
        var height: String = ""
) : Item() {

    override fun getId(): Long = tagId

    override fun getViewType(): Int = VIEW_TYPE

    companion object {

        val VIEW_TYPE = R.layout.item_team_lineup_player
    }
}
