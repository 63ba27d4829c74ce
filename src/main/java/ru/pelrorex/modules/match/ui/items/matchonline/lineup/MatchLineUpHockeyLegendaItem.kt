/*
 * Fixed legend row with its own layout that never draws a divider after it; the builder adds it as
 * the final row.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.lineup

import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.R

class MatchLineUpHockeyLegendaItem : Item() {

    override fun getViewType(): Int {
        return VIEW_TYPE
    }

    override fun shouldDrawDecorationAfter(): Boolean {
        return false
    }

    companion object {
        val VIEW_TYPE = R.layout.item_match_lineup_hockey_legenda
    }
}
