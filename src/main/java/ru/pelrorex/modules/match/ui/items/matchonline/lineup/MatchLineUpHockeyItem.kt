/*
 * One player row in the hockey line-up, drawn with the layout picked by the view type passed in,
 * either the field-player or the goalkeeper constant. The builder fills the public fields after
 * construction. shouldDecorate starts true and decides whether a divider follows the row.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.lineup

import ru.pelrorex.modules.core.ui.items.Item
import ru.pelrorex.modules.match.R

class MatchLineUpHockeyItem(
    private val viewType: Int
) : Item() {
    var tagId: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var number: Int? = null
    var time: String? = null
    var goals = 0
    var passes = 0
    var goalsAndPasses = 0
    var plusMinus = 0
    var shtrafTime = 0
    var shouldDecorate = true
    var strikes = 0
    var gkPreciseStrikes = 0
    var gkPreciseStrikesPercent = 0

    override fun getViewType(): Int {
        return viewType
    }

    override fun shouldDrawDecorationAfter(): Boolean {
        return shouldDecorate
    }

    companion object {
        val VIEW_TYPE = R.layout.item_match_lineup_hockey
        val VIEW_TYPE_GOALKEEPER = R.layout.item_match_lineup_hockey_goalkeeper
    }
}
