/*
 * Helpers that animate views: translation slides, alpha fades, a scale pulse, and height expand or
 * collapse. Translation, alpha and scale go through property animators, while height changes go
 * through ExpandAnimation, which rewrites layoutParams.height on every frame. The expand overload
 * that takes a listener first finds the view's natural height with measureViewHeight, and skips
 * the animation when that height is no greater than the start height.
 */
package ru.pelrorex.modules.utils.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import ru.pelrorex.modules.utils.ui.utils.AnimationEndListener

class AnimUtils {

	companion object {

		@JvmStatic
		fun slideInSlideOut(v: View) {
			// Zero translation counts as shown, so a view at rest slides out and a view at any
			// other offset slides back to 0.
			if (v.translationY == 0f) {
				slideOut(v)
			} else {
				slideIn(v)
			}
		}

		fun slideIn(v: View) {
			v.animate().translationY(0f)
				.setInterpolator(DecelerateInterpolator()).start()
		}

		fun slideOut(v: View) {
			// Shifting up by the view's bottom coordinate moves it fully above its parent's top
			// edge; for example, bottom 120 gives translationY -120.
			v.animate().translationY(-v.bottom.toFloat())
				.setInterpolator(AccelerateInterpolator()).start()
		}

		@JvmStatic
		@JvmOverloads
		fun fadeIn(view: View?, duration: Long = 150, adapter: AnimatorListenerAdapter?=null) {
			// A null view is ignored, so callers can pass optional views.
			if(view == null)return
			view.animate()
				.alpha(1f)
				.setDuration(duration)
				.setInterpolator(AccelerateInterpolator())
				.setListener(adapter)
				.start()
		}

		@JvmStatic
		@JvmOverloads
		fun fadeOut(v: View, duration: Long = 150, listener: Animator.AnimatorListener? = null) {
			v.animate()
				.alpha(0f)
				.setDuration(duration)
				.setListener(listener)
				.setInterpolator(DecelerateInterpolator())
				.start()
		}

		// Calls the view's protected onMeasure via reflection; returns -1 if that fails
		fun measureViewHeight(view: View): Int {

			try {
				val onMeasure = View::class.java
					.getDeclaredMethod("onMeasure", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)

				onMeasure.isAccessible = true

				// Width is capped at the current width and height is unspecified, so the height
				// the view reports afterwards is what its content needs at that width.
				onMeasure.invoke(view, View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
			} catch (e: Exception) {
				// Any reflection failure gives -1, and expand then treats the view as no taller
				// than its start height and does nothing.
				return -1
			}

			return view.measuredHeight
		}

		@JvmStatic
		fun expandOrCollapse(view: View, targetHeight: Int) {
			// The direction comes from layoutParams.height, not the drawn height. Equal heights
			// take the expand path, which measures its own target, so targetHeight is used only
			// when collapsing.
			val startHeight = view.layoutParams.height
			if (startHeight <= targetHeight) {
				expand(view, startHeight, null)
			} else {
				collapse(view, targetHeight, null)
			}
		}

		@JvmStatic
		fun collapse(view: View, targetHeight: Int, listener: Animation.AnimationListener?) {
			// Starts from the drawn height; for example, 300 collapsing to 0 moves
			// layoutParams.height from 300 down to 0.
			val startHeight = view.height
			val animation = ExpandAnimation(view, startHeight, targetHeight)
			animation.withInterpolator(AccelerateDecelerateInterpolator())
			animation.withListener(listener)
			view.startAnimation(animation)
			view.requestLayout()
		}

		@JvmStatic
		fun expand(view: View, startHeight: Int, finishHeight: Int) {
			val animation = ExpandAnimation(view, startHeight, finishHeight)
			animation.withInterpolator(AccelerateDecelerateInterpolator())
			view.startAnimation(animation)
			view.requestLayout()
		}

		@JvmStatic
		fun expand(view: View, startHeight: Int, listener: Animation.AnimationListener?) {
			val measuredHeight = measureViewHeight(view)
			// When measuring fails (-1) or the view is not taller than startHeight, no animation
			// starts and the listener is never called.
			if (measuredHeight <= startHeight) {
				return
			}

			val animation = ExpandAnimation(view, startHeight, measuredHeight)
			animation.withInterpolator(AccelerateDecelerateInterpolator())
			animation.withListener(listener)
			view.startAnimation(animation)
			view.requestLayout()
		}

		@JvmStatic
		fun slideBottom(view: View, animationEndListener: AnimationEndListener) {
			// Slides the view down by its own height over 500 ms; the listener receives the
			// animator callbacks.
			view.animate()
				.translationY(view.height.toFloat())
				.setDuration(500L)
				.setInterpolator(DecelerateInterpolator(2f))
				.setListener(animationEndListener)
				.start()
		}

		@JvmStatic
		fun pulse(view: View, scale: Float, duration: Long) {
			val set = AnimatorSet()

			// The keyframes 1, scale, 1 grow and then shrink within one duration; with scale 1.2
			// the view peaks at 1.2 and ends at normal size.
			val scaleX = ObjectAnimator.ofFloat(view, "scaleX", *floatArrayOf(1f, scale, 1f))
			val scaleY = ObjectAnimator.ofFloat(view, "scaleY", *floatArrayOf(1f, scale, 1f))

			// X and Y run together, so the view scales evenly.
			set.play(scaleX).with(scaleY)

			set.interpolator = DecelerateInterpolator(2f)
			set.duration = duration
			set.start()
		}
	}
}
