package kotlinx.android.synthetic.main.fragment_playoff_stage

import android.widget.LinearLayout
import androidx.fragment.app.Fragment

import ru.pelrorex.modules.core.ui.view.text.RichTextView
import ru.pelrorex.modules.playoff.R

// Views of layout/fragment_playoff_stage, in place of the Kotlin Android Extensions' synthetic properties.

val Fragment.stageName: RichTextView get() = view!!.findViewById(R.id.stageName)
/**
 * Each read looks the view up anew, and view!! throws while the fragment has no view.
 */
val Fragment.matchesHolder: LinearLayout get() = view!!.findViewById(R.id.matchesHolder)
