/*
 * Small elevated card that shows a penalty-shootout score for each team. PlayoffMatchView fills it
 * from the match list when the series has penalties.
 */
package ru.pelrorex.modules.playoff.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import kotlinx.android.synthetic.main.playoff_penalty_score_view.view.*

import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.model.MatchItem
import ru.pelrorex.modules.utils.ResourcesUtils

class PlayoffPenaltyScoreView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.playoff_penalty_score_view, this)

        cardElevation = ResourcesUtils.dpToPx(context, 1f).toFloat()
    }

    fun populateData(matches : List<MatchItem>) {

        // Every pass overwrites the same two fields, so the last match's penalty values are the
        // ones shown.
        matches.forEach {
            team1Score.text = it.team1.penalty.toString()
            team2Score.text = it.team2.penalty.toString()
        }
    }
}
