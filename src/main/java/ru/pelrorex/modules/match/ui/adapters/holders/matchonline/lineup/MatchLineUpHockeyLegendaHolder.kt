/*
 * Holder for MatchLineUpHockeyLegendaItem rows. bindData does nothing, so the row shows only its
 * inflated layout.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup

import android.view.View

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeyLegendaItem

class MatchLineUpHockeyLegendaHolder(view: View) :
		BaseItemHolder<MatchLineUpHockeyLegendaItem>(view) {

	override fun bindData(item: MatchLineUpHockeyLegendaItem?) = Unit
}
