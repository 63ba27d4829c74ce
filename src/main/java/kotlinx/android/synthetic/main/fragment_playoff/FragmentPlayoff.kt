package kotlinx.android.synthetic.main.fragment_playoff

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import ru.pelrorex.modules.playoff.R

// Views of layout/fragment_playoff, in place of the Kotlin Android Extensions' synthetic properties.

val Fragment.viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)
/**
 * view!! throws when this is read before the fragment has a view or after that view is destroyed.
 */
val Fragment.progress: View get() = view!!.findViewById(R.id.progress)
val Fragment.zeroData: View get() = view!!.findViewById(R.id.zeroData)
