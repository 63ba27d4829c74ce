/*
 * Extension properties on View that find the children of a playoff match card by id. Each read
 * runs findViewById on the receiver again, so it works on the inflated card or on any view that
 * contains it, and it returns the first view in that tree with the id.
 */
package kotlinx.android.synthetic.main.playoff_match_view.view

import android.view.View
import android.widget.ImageView

import ru.pelrorex.modules.core.ui.view.text.RichTextView
import ru.pelrorex.modules.playoff.R
import ru.pelrorex.modules.playoff.ui.views.ConnectorView
import ru.pelrorex.modules.playoff.ui.views.PlayoffPenaltyScoreView
import ru.pelrorex.modules.playoff.ui.views.PlayoffScoreView

// Views of layout/playoff_match_view, in place of the Kotlin Android Extensions' synthetic properties.

val View.card: View get() = findViewById(R.id.card)
val View.matchClickView: View get() = findViewById(R.id.matchClickView)
/**
 * Both connectors are typed as ConnectorView, so the views behind these ids must be of that class
 * or the read fails on the cast.
 */
val View.leftConnector: ConnectorView get() = findViewById(R.id.leftConnector)
val View.rightConnector: ConnectorView get() = findViewById(R.id.rightConnector)
val View.date: RichTextView get() = findViewById(R.id.date)
val View.dropDown: ImageView get() = findViewById(R.id.dropDown)
val View.allSeries: View get() = findViewById(R.id.allSeries)
/**
 * Two score views share the PlayoffScoreView type and differ only by id.
 */
val View.score1: PlayoffScoreView get() = findViewById(R.id.score1)
val View.score2: PlayoffScoreView get() = findViewById(R.id.score2)
val View.penaltyView: PlayoffPenaltyScoreView get() = findViewById(R.id.penaltyView)
/**
 * The team1 and team2 groups mirror each other: logo, name, name placeholder and favourite icon
 * for each side.
 */
val View.team1Logo: ImageView get() = findViewById(R.id.team1Logo)
val View.team1Name: RichTextView get() = findViewById(R.id.team1Name)
/**
 * The placeholder is a plain View, so only View members are usable through it.
 */
val View.team1NamePlaceholder: View get() = findViewById(R.id.team1NamePlaceholder)
val View.team1favorite: ImageView get() = findViewById(R.id.team1favorite)
val View.team2Logo: ImageView get() = findViewById(R.id.team2Logo)
val View.team2Name: RichTextView get() = findViewById(R.id.team2Name)
val View.team2NamePlaceholder: View get() = findViewById(R.id.team2NamePlaceholder)
val View.team2favorite: ImageView get() = findViewById(R.id.team2favorite)
