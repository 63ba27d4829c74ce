/*
 * Binds one hockey lineup row to its view. The constructor looks up the text views once. bindData
 * fills the columns shared by every row, then fills either the skater columns or the goalkeeper
 * columns, depending on the item's viewType. The name cell comes from setSpans, which colours the
 * first name gray and appends the last name uncoloured.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder
import ru.pelrorex.modules.match.R
import ru.pelrorex.modules.match.ui.items.matchonline.lineup.MatchLineUpHockeyItem
import ru.pelrorex.modules.utils.ui.Views.Companion.find

class MatchLineUpHockeyHolder(private val view: View) : BaseItemHolder<MatchLineUpHockeyItem>(view) {
    private var number: TextView? = view.find<TextView>(R.id.place)
    private var teamName: TextView? = view.find<TextView>(R.id.team_name)
    private var time: TextView? = view.find<TextView>(R.id.min)
    private var goals: TextView? = view.find<TextView>(R.id.goals)
    private var passes: TextView? = view.find<TextView>(R.id.passes)
    private var goalAndPass: TextView? = view.find<TextView>(R.id.goal_and_pass)
    private var plusMinus: TextView? = view.find<TextView>(R.id.plusminus)
    private var strafTime: TextView? = view.find<TextView>(R.id.shtraf_time)
    private var strikes: TextView? = view.find<TextView>(R.id.strikes)
    private var preciseStrikes: TextView? = view.find<TextView>(R.id.gk_precise_strikes)
    private var preciseStrikesPercent: TextView? = view.find<TextView>(R.id.gk_precise_strikes_percent)

    override fun bindData(item: MatchLineUpHockeyItem?) {
        // The name is set only when both first and last name are non-null. If either is missing,
        // the let chain yields null and the view's text is cleared.
        teamName?.text = item?.firstName?.let { firstName ->
            item.lastName?.let { lastName ->
                setSpans(firstName, lastName)
            }
        }
        time?.text = item?.time
        // Kotlin's toString on a nullable receiver returns the string "null". A null item
        // therefore shows that text here and in strikes rather than leaving the view empty.
        number?.text = item?.number.toString()
        strikes?.text = item?.strikes.toString()

        // Skater rows fill goals, passes, combined points, plus-minus and penalty time, and
        // goalkeeper rows fill the two save columns. Any other viewType, or a null item, leaves
        // these views unchanged from their previous bind.
        if (item != null && item.viewType == MatchLineUpHockeyItem.VIEW_TYPE) {
            goals?.text = item.goals.toString()
            passes?.text = item.passes.toString()
            goalAndPass?.text = item.goalsAndPasses.toString()
            plusMinus?.text = item.plusMinus.toString()
            strafTime?.text = item.shtrafTime.toString()
        } else if (item != null && item.viewType == MatchLineUpHockeyItem.VIEW_TYPE_GOALKEEPER) {
            preciseStrikes?.text = item.gkPreciseStrikes.toString()
            preciseStrikesPercent?.text = item.gkPreciseStrikesPercent.toString()
        }
    }

    /**
     * Example: "abc" and "de" produce "abc de", with only indices 0 to 3 (the three letters of
     * "abc") coloured text_gray2. SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading onto
     * the space and last name appended after it.
     */
    private fun setSpans(firstName: String, lastName: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(firstName)
        val color = ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.text_gray2))
        spannable.setSpan(color, 0, firstName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.append(" ")
        spannable.append(lastName)

        return spannable
    }
}
