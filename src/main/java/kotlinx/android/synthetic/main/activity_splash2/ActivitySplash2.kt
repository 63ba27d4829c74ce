/*
 * Extension properties that find views of the splash layout on an Activity by id. Each read calls
 * findViewById again, so nothing is cached and the layout must already be set.
 */
package kotlinx.android.synthetic.main.activity_splash2

import android.app.Activity
import android.view.View
import android.widget.TextView

import ru.pelrorex.modules.core.R
import ru.pelrorex.modules.core.ui.view.ZeroDataView

// Views of layout/activity_splash2, in place of the Kotlin Android Extensions' synthetic properties.

val Activity.transparentView: View get() = findViewById(R.id.transparentView)
val Activity.zeroView: View get() = findViewById(R.id.zeroView)
val Activity.errorTitle: TextView get() = findViewById(R.id.errorTitle)
val Activity.errorSubtitle: TextView get() = findViewById(R.id.errorSubtitle)
/**
 * The view with this id must be a ZeroDataView, or the read fails on the cast.
 */
val Activity.zeroData: ZeroDataView get() = findViewById(R.id.zeroData)
