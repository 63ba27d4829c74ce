/*
 * Animates a view's height instead of transforming how it is drawn: on each frame it writes a
 * height between start and finish into layoutParams and requests layout. The with* methods return
 * the same instance so they can be chained before startAnimation, and the default duration is 220
 * ms.
 */
package ru.pelrorex.modules.utils.ui.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.Interpolator
import android.view.animation.Transformation

class ExpandAnimation(private val mView: View, private val mStartHeight: Int, private val mFinishHeight: Int) : Animation() {

    init {
        duration = 220
    }

    fun withInterpolator(interpolator: Interpolator): ExpandAnimation {
        this.interpolator = interpolator
        return this
    }

    fun withListener(listener: Animation.AnimationListener?): ExpandAnimation {
        setAnimationListener(listener)
        return this
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val lp = mView.layoutParams
        // Linear blend over the interpolated time, truncated by toInt; for example, 100 to 300 at
        // 0.5 gives 200.
        lp.height = (interpolatedTime * (mFinishHeight - mStartHeight) + mStartHeight).toInt()
        mView.requestLayout()
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
    }

    /**
     * Tells the framework that this animation changes the view's bounds.
     */
    override fun willChangeBounds(): Boolean {
        return true
    }
}
