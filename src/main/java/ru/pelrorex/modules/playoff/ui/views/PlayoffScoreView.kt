/*
 * Shows the two scores of one match, or dashes if the match has not started, and toggles an
 * extra-time marker based on the match status. PlayoffMatchView passes its hasPenalties flag as
 * hasExtra. setScoreSeries can later replace the shown scores with series totals.
 */
package ru.pelrorex.modules.playoff.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlinx.android.synthetic.main.playoff_score_view.view.*

import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.model.MatchItem
import ru.pelrorex.modules.playoff.utils.MatchStatus

class PlayoffScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * An em dash, used as the score placeholder before kick-off.
     */
    private val dash = "\u2014"

    init {
        inflate(context, R.layout.playoff_score_view, this)
    }

    fun populateData(match: MatchItem, hasExtra: Boolean) {

        if (!MatchStatus.isStarted(MatchStatus.byId(match.statusId))) {
            team1Score.text = dash
            team2Score.text = dash
        } else {
            team1Score.text = match.team1.score.toString()
            team2Score.text = match.team2.score.toString()
        }

        // For extra-time status the marker is always shown. For ended matches it depends on the
        // flags. For any other status its current visibility is kept.
        if (MatchStatus.byId(match.statusId) == MatchStatus.EXTRA_TIME) {
            additionalTime.visibility = View.VISIBLE
        } else if (MatchStatus.isEnded(MatchStatus.byId(match.statusId))) {

            // When penalties were taken, the marker stays hidden even if match.hasExtraTime is
            // true.
            if (hasExtra) {
                additionalTime.visibility = View.GONE
            } else {
                if (match.hasExtraTime) {
                    additionalTime.visibility = View.VISIBLE
                } else {
                    additionalTime.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This only overwrites the score text and leaves the extra-time marker as it is.
     */
    fun setScoreSeries(scoreTeam1: Int, scoreTeam2: Int) {
        team1Score.text = scoreTeam1.toString()
        team2Score.text = scoreTeam2.toString()

    }
}
