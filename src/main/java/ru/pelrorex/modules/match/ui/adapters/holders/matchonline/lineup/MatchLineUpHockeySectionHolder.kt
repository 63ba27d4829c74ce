/*
 * Shows a team name as the header of a section in the hockey lineup list.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup

import android.view.View
import android.widget.TextView

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder
import ru.pelrorex.modules.match.R
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeySectionItem

class MatchLineUpHockeySectionHolder(private val view: View) :
		BaseItemHolder<MatchLineUpHockeySectionItem>(view) {
	private lateinit var teamLabel: TextView

	override fun bindData(item: MatchLineUpHockeySectionItem?) {
		// The label is looked up on every bind rather than once at construction. A null item sets
		// the text to null and clears it.
		teamLabel = view.findViewById<TextView>(R.id.teamLabel)
		teamLabel.text = item?.teamName
	}
}
