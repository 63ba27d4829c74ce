/*
 * Renders one playoff series as a card with two team rows, up to two leg scores, an optional
 * penalty block and connector lines to neighbouring rounds. populateData drives the rest: it sets
 * the long-series flag, then the round type, and both of these rewrite the shared connector-height
 * fields and call adjustViewHeight to apply them. It then fills in the teams, date and scores.
 * transform later resizes the connectors between expandedConnHeight and normalConnHeight, so it
 * relies on populateData having run first; clicks and logo loading go out through callback.
 */
package ru.pelrorex.modules.playoff.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.playoff_match_view.view.*

import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.model.SeriesItem
import ru.pelrorex.modules.playoff.ui.utils.FinalType
import ru.pelrorex.modules.utils.ResourcesUtils

import kotlin.math.abs

class PlayoffMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set this before populateData, because populateTeams uses it right away to load logos. The
     * click listeners read it only when a click happens.
     */
    var callback: Callback? = null

    private var normalCardHeight = ResourcesUtils.dpToPx(context, 80f)
    private var normalConnHeight = ResourcesUtils.dpToPx(context, 88f)
    private val normalAllSeriesHeight = ResourcesUtils.dpToPx(context, 32f)

    private var collapsedCardHeight = normalCardHeight / 2
    private var collapsedConnHeight = normalConnHeight / 2
    private val collapsedAllSeriesHeight = normalAllSeriesHeight / 2

    /**
     * This starting value is replaced by setWithSeries and by setFinalType, which both run inside
     * populateData.
     */
    private var expandedConnHeight = normalConnHeight * 2

    private var withSeries: Boolean = false
    private var isOdd: Boolean = true
    private val looserColor = ContextCompat.getColor(context, R.color.gray_9E)

    private var finalType = FinalType.EIGHTS_FINAL

    init {
        inflate(context, R.layout.playoff_match_view, this)
    }

    /**
     * Only the right connector is told about odd placement; the left connector is left as it is.
     */
    fun setOdd(isOdd : Boolean) {
        this.isOdd = isOdd
        rightConnector.setOdd(isOdd)
    }

    private fun setWithSeries(withSeries: Boolean) {
        this.withSeries = withSeries
        if(withSeries){

            // Each series height is added to the current value, so normal connectors grow from
            // 88dp to 120dp with the series row.
            normalCardHeight += normalAllSeriesHeight
            collapsedCardHeight += collapsedAllSeriesHeight

            normalConnHeight += normalAllSeriesHeight


            collapsedConnHeight += collapsedAllSeriesHeight


            // Worked example: normalConnHeight is already 120dp here, so this gives (120 + 32) * 2
            // = 304dp. For the four round types handled in setFinalType, that method then replaces
            // this value.
            expandedConnHeight = (normalConnHeight+normalAllSeriesHeight) * 2

            dropDown.visibility = View.VISIBLE

        }
        adjustViewHeight()
    }

    /**
     * This reads withSeries, so populateData calls it after setWithSeries.
     */
    private fun setFinalType(finalType: FinalType) {
        this.finalType = finalType

        when(finalType){
            FinalType.EIGHTS_FINAL -> {
                // When expanded equals normal, heightDelta in normalToExpanded is 0, so transform
                // leaves these connectors at a fixed height.
                expandedConnHeight = normalConnHeight
                leftConnector.visibility = View.INVISIBLE
            }
            FinalType.QUARTER_FINAL -> {
                // 176dp is 2 × 88dp, and 240dp is 2 × (88 + 32)dp, which is the same doubling once
                // the series row is added.
                expandedConnHeight = if (withSeries) ResourcesUtils.dpToPx(context, 240f) else ResourcesUtils.dpToPx(context, 176f)
            }
            FinalType.SEMI_FINAL -> {
                expandedConnHeight = if (withSeries) ResourcesUtils.dpToPx(context, 240f) else ResourcesUtils.dpToPx(context, 176f)
            }
            FinalType.FINAL -> {
                expandedConnHeight = if (withSeries) ResourcesUtils.dpToPx(context, 240f) else ResourcesUtils.dpToPx(context, 176f)
                rightConnector.visibility = View.INVISIBLE
            }
            else -> {}
        }
        adjustViewHeight()
    }

    private fun adjustViewHeight() {
        // The layout params are assigned back rather than only changed in place, because setting
        // layoutParams makes the view request a new layout with the new height.
        rightConnector.apply {
            val layoutParams = layoutParams
            layoutParams.height = expandedConnHeight
            this.layoutParams = layoutParams
        }

        leftConnector.apply {
            val layoutParams = layoutParams
            layoutParams.height = expandedConnHeight
            this.layoutParams = layoutParams
        }

        if(withSeries){
            allSeries.visibility = View.VISIBLE
        } else {
            allSeries.visibility = View.GONE
        }

        invalidate()
    }

    fun transform(transformationFactor: Float){
        //there is only one logic for now
        normalToExpanded(transformationFactor)
    }

    /**
     * Factor 0 keeps the expanded height; magnitude 1 gives normalConnHeight. The sign is ignored.
     * Example: expanded 176dp, normal 88dp gives heightDelta -88dp, and factor 0.5 gives 132dp.
     */
    private fun normalToExpanded(transformationFactor: Float) {
        val heightDelta = (normalConnHeight - expandedConnHeight)

        leftConnector.apply {
            val layoutParams = layoutParams
            // Both connectors get the same result: expanded + delta × (1 − |factor|).
            layoutParams.height = expandedConnHeight + (heightDelta -( heightDelta * abs(transformationFactor))).toInt()
            this.layoutParams = layoutParams
        }

        rightConnector.apply {
            val layoutParams = layoutParams
            layoutParams.height = expandedConnHeight + (heightDelta -( heightDelta * abs(transformationFactor))).toInt()
            this.layoutParams = layoutParams
        }
    }

    fun populateData(finalType: FinalType, item : SeriesItem) {

        setWithSeries(item.withLongSeries)

        leftConnector.withSeries = withSeries
        rightConnector.withSeries = withSeries

        setFinalType(finalType)

        populateTeams(item)

        // Live matches are recognised by comparing the date text with a localized string. Other
        // dates keep the default background.
        if (item.date == context.getString(R.string.playoff_match_date_live)) {
            date.setBackgroundResource(R.drawable.bg_playoff_match_date_live)
            date.setTextColor(Color.WHITE)
        }
        date.text = item.date

        // matches must not be empty: index 0 is read here without a check.
        score1.populateData(item.matches[0],item.hasPenalties)

        // The second score row appears only when there are exactly two matches. Any further
        // matches are not shown in a score row.
        if(item.matches.size==2) {
            score2.visibility = View.VISIBLE

            score2.populateData(item.matches[1],item.hasPenalties)
        }

        if(item.hasPenalties)  {
            penaltyView.populateData(item.matches)

            penaltyView.visibility = View.VISIBLE
        }

        matchClickView.setOnClickListener {
            // This uses the id of the last match; last() is evaluated only when the view is
            // clicked.
            callback?.onMatchClick(it, item.matches.last().id)
        }

        if(withSeries) {
            allSeries.setOnClickListener {
                // The card view is passed, not the allSeries view that was clicked.
                callback?.onAllSeriesClick(card, item)
            }
        }
    }

    private fun populateTeams(data : SeriesItem) {
        with(data.team1) {
            if (name.isNotEmpty()) {
                callback?.loadTeamLogo(team1Logo, logo)
                team1Name.text = name

                // The loser colour is only ever set here, never reset, so a recycled view would
                // keep it.
                if(data.team1.isLooser)team1Name.setTextColor(looserColor)

                team1favorite.visibility = if (isfavourite) View.VISIBLE else View.GONE
            } else {
                // An empty name hides the name text and shows the placeholder. The logo and
                // favourite marker are left untouched.
                team1Name.visibility = View.GONE
                team1NamePlaceholder.visibility = View.VISIBLE
            }
        }
        with(data.team2) {
            if (name.isNotEmpty()) {
                callback?.loadTeamLogo(team2Logo, logo)
                team2Name.text = name

                if(data.team2.isLooser)team2Name.setTextColor(looserColor)

                team2favorite.visibility = if (!isfavourite) View.GONE else View.VISIBLE
            } else {
                team2Name.visibility = View.GONE
                team2NamePlaceholder.visibility = View.VISIBLE
            }
        }
    }

    fun hideConnectors(){
        rightConnector.visibility = View.INVISIBLE
        leftConnector.visibility = View.INVISIBLE
    }

    interface Callback {
        fun loadTeamLogo(view: ImageView, logo: String)
        fun onMatchClick(view: View, matchId: Long)
        fun onAllSeriesClick(view: View, series: SeriesItem)
    }
}
