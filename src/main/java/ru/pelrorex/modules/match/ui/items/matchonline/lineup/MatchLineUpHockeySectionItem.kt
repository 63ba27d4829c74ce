/*
 * Team header row whose layout comes from the view type passed in, one of the two constants for
 * goalkeeper or general headers. teamName holds the label, and no divider follows the header.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.lineup

import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.R

class MatchLineUpHockeySectionItem(
    private val viewType: Int,
    val teamName: String?
) : Item() {

    override fun getViewType(): Int {
        return viewType
    }

    override fun shouldDrawDecorationAfter(): Boolean {
        return false
    }

    companion object {
        val VIEW_TYPE_GOALKEEPER = R.layout.item_match_lineup_hockey_section_goalkeeper
        val VIEW_TYPE_SECTION = R.layout.item_match_lineup_hockey_section
    }
}
