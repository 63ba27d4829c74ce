package kotlinx.android.synthetic.main.playoff_score_view.view

import android.view.View
import android.widget.TextView

import ru.pelrorex.modules.playoff.R

// Views of layout/playoff_score_view, in place of the Kotlin Android Extensions' synthetic properties.

val View.team1Score: TextView get() = findViewById(R.id.team1Score)
val View.team2Score: TextView get() = findViewById(R.id.team2Score)
/**
 * This is typed as a plain View, so only View members are reachable without a cast.
 */
val View.additionalTime: View get() = findViewById(R.id.additionalTime)
