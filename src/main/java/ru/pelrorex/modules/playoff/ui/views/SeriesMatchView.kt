/*
 * Fills one match row of a playoff series: it picks the match at matchIndex from seriesItem,
 * resolves both team names through getTeamById, writes names and scores, greys the losing team's
 * name, and shows either the match time or a live badge. All child views come from the layout
 * inflated in init, so populateData runs after construction and looks each child up by id on every
 * call.
 */
package ru.pelrorex.modules.playoff.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.pelrorex.modules.core.ui.view.text.RichTextView
import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.model.SeriesItem
import ru.pelrorex.modules.playoff.utils.MatchStatus

/**
 * Displays one match of particular series
 */
class SeriesMatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved once in init and reused for whichever team loses.
     */
    private val looserColor: Int

    init {
        // Attaches the layout's children to this view, which is what lets the findViewById calls
        // in populateData find them.
        inflate(context, R.layout.series_item_view, this)
        looserColor = ContextCompat.getColor(context, R.color.gray_9E)
    }

    fun populateData(
        seriesItem: SeriesItem,
        matchIndex: Int
    ) {
        // matchIndex must be a valid index into seriesItem.matches.
        val matchItem = seriesItem.matches[matchIndex]

        val team1Name = seriesItem.getTeamById(matchItem.team1.tagId).name
        if (team1Name.isNotEmpty()) {
            findViewById<RichTextView>(R.id.team1Name).text = team1Name
        } else {
            // INVISIBLE, unlike GONE, keeps the label's space in the layout while the placeholder
            // is shown.
            findViewById<RichTextView>(R.id.team1Name).visibility = View.INVISIBLE
            findViewById<View>(R.id.team1NamePlaceholder).visibility = View.VISIBLE
        }
        findViewById<RichTextView>(R.id.team1Score).text = matchItem.team1.score.toString()

        val team2Name = seriesItem.getTeamById(matchItem.team2.tagId).name
        if (team2Name.isNotEmpty()) {
            findViewById<RichTextView>(R.id.team2Name).text = team2Name
        } else {
            findViewById<RichTextView>(R.id.team2Name).visibility = View.INVISIBLE
            findViewById<View>(R.id.team2NamePlaceholder).visibility = View.VISIBLE
        }
        findViewById<RichTextView>(R.id.team2Score).text = matchItem.team2.score.toString()

        // A draw greys out neither team. Colors and
        // visibility are only ever set, never reset, so a reused view keeps earlier state.
        if (matchItem.team1.score > matchItem.team2.score) {
            // For example 3:1 greys team 2's name, and 1:3 greys team 1's name.
            findViewById<RichTextView>(R.id.team2Name).setTextColor(looserColor)
        } else if (matchItem.team2.score > matchItem.team1.score) {
            findViewById<RichTextView>(R.id.team1Name).setTextColor(looserColor)
        }

        // Ids that byId does not know map to UNKNOWN, which is not live, so such matches show the
        // time.
        if (MatchStatus.isLive(MatchStatus.byId(matchItem.statusId))){
            findViewById<RichTextView>(R.id.date).setText(R.string.playoff_match_date_live)
            findViewById<RichTextView>(R.id.date).setTextColor(ContextCompat.getColor(context, R.color.white))
            findViewById<RichTextView>(R.id.date).setBackgroundResource(R.drawable.bg_playoff_match_date_live)
        } else {
            findViewById<RichTextView>(R.id.date).text = matchItem.time

        }
    }
}
