/*
 * Static helpers for Android views: instant or faded visibility changes, enabling or disabling
 * whole view trees, soft keyboard control, view and screen measurement, clickable coloured spans,
 * and an animator for icons. The faded hide path marks a view GONE only when its fade-out ends.
 * The fade-in path makes the view VISIBLE before it starts. ColorProperty passes each animated
 * ARGB value to an ImageView colour filter for getIconAnimator. Most methods carry @JvmStatic so
 * Java callers can use them as plain static calls.
 */
package ru.pelrorex.modules.utils.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Point
import android.os.IBinder
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.util.Property
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView

import androidx.core.content.ContextCompat

import ru.pelrorex.modules.utils.DrawableUtils
import ru.pelrorex.modules.utils.R
import ru.pelrorex.modules.utils.text.TextUtils
import ru.pelrorex.modules.utils.ui.animation.SimpleAnimationListener
import ru.pelrorex.modules.utils.ui.span.TouchableSpan

import timber.log.Timber

class ViewUtils {

    companion object {

        /**
         * getViewSizes calls this once, after the next global layout pass.
         */
        interface ViewSizeCallback {

            fun onViewSizeMeasured(width: Int, height: Int)
        }

        /**
         * Для каждой View устанавливает visibility = View.VISIBLE
         */
        @JvmStatic
        fun show(vararg views: View?) {
            // Null entries are skipped because both the check and the assignment are safe calls,
            // and views that are already VISIBLE are not assigned again.
            for (view in views) {
                if (view?.visibility != View.VISIBLE) {
                    view?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Для каждой View устанавливает visibility = View.GONE
         */
        @JvmStatic
        fun hide(vararg views: View?) {
            // Works like show: null entries are skipped and views that are already GONE are not
            // assigned again.
            for (view in views) {
                if (view?.visibility != View.GONE) {
                    view?.visibility = View.GONE
                }
            }
        }

        /**
         * Делает видимой [view] и скрывает [hideViews]
         */
        @JvmStatic
        fun showHide(view: View?, vararg hideViews: View) {
            if (view?.visibility != View.VISIBLE) {
                view?.visibility = View.VISIBLE
            }
            // This runs after view is shown, so a view that is also passed in hideViews ends up
            // GONE.
            hide(*hideViews)
        }

        /**
         * Скрывает [view] и показывает [showViews]
         */
        @JvmStatic
        fun hideShow(view: View?, vararg showViews: View) {
            if (view?.visibility != View.GONE) {
                view?.visibility = View.GONE
            }
            // This runs after view is hidden, so a view that is also passed in showViews ends up
            // VISIBLE.
            show(*showViews)
        }

        @JvmStatic
        fun setSelectableItemBorderlessBackground(view: View) {
            // The current background stays when no drawable is returned.
            DrawableUtils.getSelectableItemBorderless(view.context)?.let { view.background = it }
        }

        /**
         * Показывает View с анимацией alpha
         */
        @JvmStatic
        fun showSlowly(context: Context?, vararg toShow: View?) {
            // Only logged; the animation below is then loaded with the view's own context.
            if (context == null) {
                Timber.e("ViewUtils: passed context is null")
            }
            for (view in toShow) {
                if (view == null) continue
                // The view is made VISIBLE before the fade-in starts, so the content being faded
                // is drawn.
                view.visibility = View.VISIBLE
                view.startAnimation(AnimationUtils.loadAnimation(context ?: view.context, R.anim.anim_view_fade_in))
            }
        }

        /**
         * Скрывает View с анимацией alpha. После завершения анимации устанавливает visibility = View.GONE
         */
        @JvmStatic
        fun hideSlowly(context: Context?, vararg toHide: View?) {
            if (context == null) {
                Timber.e("ViewUtils: passed context is null")
            }
            for (view in toHide) {
                // Views that are already GONE get no fade-out, so calling this again does not
                // replay it.
                if (view == null || view.visibility == View.GONE) continue
                val anim = AnimationUtils.loadAnimation(context ?: view.context, R.anim.anim_view_fade_out)
                // The view stays visible while it fades and becomes GONE only when this callback
                // runs.
                anim.setAnimationListener(object : SimpleAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        view.visibility = View.GONE
                    }
                })
                view.startAnimation(anim)
            }
        }

        /**
         * Показывает [toShow] с анимацией alpha и одновременно скрывает [toHide]
         */
        @JvmStatic
        fun showHideSlowly(ctx: Context, toShow: View, vararg toHide: View) {
            // Both fades are started in the same call, so they run at the same time.
            showSlowly(ctx, toShow)
            hideSlowly(ctx, *toHide)
        }

        @JvmStatic
        fun collapseImmediately(v: View) {
            val params = v.layoutParams
            // The height takes effect on the next layout pass, and the view must already have
            // layout params or this line throws.
            params.height = 0 // collapsing
            v.requestLayout()
        }

        /**
         * Returns false for a null EditText.
         */
        @JvmStatic
        fun notEmpty(text: EditText?): Boolean = text != null && TextUtils.notEmpty(text.text)

        fun isEmpty(editable: Editable): Boolean = TextUtils.isEmpty(editable)

        @JvmStatic
        fun notEmpty(editable: Editable): Boolean = !isEmpty(editable)

        @JvmStatic
        fun hideSoftKeyboard(ctx: Context, inputView: View) {
            // Passes the token of the window that the view is attached to.
            hideSoftKeyboard(ctx, inputView.windowToken)
        }

        fun hideSoftKeyboard(ctx: Context, windowToken: IBinder) {
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flags 0 puts no extra conditions on the hide request.
            imm.hideSoftInputFromWindow(windowToken, 0)
        }

        @JvmStatic
        fun showSoftKeyboard(inputView: View, ctx: Context) {
            val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT makes this an implicit request, not a forced one.
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT)
        }

        @JvmStatic
        fun enable(view: View?) {
            view ?: return

            // The view is enabled first, then each descendant in depth-first order through
            // recursion.
            view.isEnabled = true
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    val child = view.getChildAt(i)
                    enable(child)
                }
            }
        }

        @JvmStatic
        fun disable(view: View?) {
            view ?: return

            // The view is disabled first, then each descendant in depth-first order through
            // recursion.
            view.isEnabled = false
            if (view is ViewGroup) {
                val childCount = view.childCount
                for (i in 0 until childCount) {
                    val child = view.getChildAt(i)
                    disable(child)
                }
            }
        }

        @JvmStatic
        fun getScreenSize(ctx: Context): Point {
            val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val size = Point()
            // getSize fills the new Point with the display width in x and the height in y, in
            // pixels.
            display.getSize(size)
            return size
        }

        /**
         * Переводит значения из >dp< в >px<
         */
        @JvmStatic
        fun dpToPx(ctx: Context, dp: Int): Int {
            // applyDimension scales the value by screen density and toInt truncates it: 3 dp at
            // density 1.5 gives 4.5, which returns 4.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ctx.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun setOnClickListenerIfNotNull(view: View?, onClickListener: View.OnClickListener) {
            view?.setOnClickListener(onClickListener)
        }

        /**
         * Возвращает размеры view
         */
        @JvmStatic
        fun getViewSizes(view: View, callback: ViewSizeCallback) {
            val vto: ViewTreeObserver = view.viewTreeObserver
            // If the observer is no longer alive, no listener is added and the callback never
            // fires.
            if (vto.isAlive) {
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The current observer is fetched again because the captured vto may no
                        // longer be alive; removing the listener first makes the callback fire
                        // only once.
                        view.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                        callback.onViewSizeMeasured(view.width, view.height)
                    }
                })
            }
        }

        /**
         * Проверяет, находится ли точка (x, y) в пределах границ вью [view]
         */
        @JvmStatic
        fun isInViewBounds(view: View, x: Int, y: Int): Boolean {
            val viewLocation = IntArray(2)
            // These are screen coordinates, so x and y must also be screen coordinates.
            view.getLocationOnScreen(viewLocation)
            val viewX = viewLocation[0]
            val viewY = viewLocation[1]

            // Both edges count as inside: a view at (100, 200) sized 50x30 accepts x from 100 to
            // 150 and y from 200 to 230.
            return x >= viewX && x <= viewX + view.width && y >= viewY && y <= viewY + view.height
        }

        @JvmStatic
        fun isInvisible(view: View) = view.visibility == View.INVISIBLE || view.visibility == View.GONE

        @JvmStatic
        fun setTouchableSpanWithColors(
            ctx: Context,
            text: SpannableString,
            normalColorRes: Int,
            pressedColorRes: Int,
            listener: View.OnClickListener
        ) {
            // The span covers the whole text, from 0 up to its length.
            setTouchableSpanWithColors(ctx, text, 0, text.length, normalColorRes, pressedColorRes, listener)
        }

        fun setTouchableSpanWithColors(
            ctx: Context,
            text: SpannableString,
            start: Int, end: Int,
            normalColorRes: Int,
            pressedColorRes: Int,
            listener: View.OnClickListener
        ) {
            // The colour resource ids are turned into colour ints once, here.
            val normalColor = ContextCompat.getColor(ctx, normalColorRes)
            val pressedColor = ContextCompat.getColor(ctx, pressedColorRes)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span, and
            // each click is passed on with the widget that was tapped.
            text.setSpan(object : TouchableSpan(normalColor, pressedColor) {
                override fun onClick(widget: View) {
                    listener.onClick(widget)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun getIconAnimator(imageView: ImageView, fromColor: Int, toColor: Int, withRotation: Boolean): Animator {
            val colorAnimator = ObjectAnimator.ofInt(imageView, ColorProperty(), fromColor, toColor)
            colorAnimator.setEvaluator(ArgbEvaluator())
            // The colour change starts after a 200 ms delay and runs for 400 ms, so it ends at 600
            // ms.
            colorAnimator.duration = 400
            colorAnimator.startDelay = 200
            colorAnimator.interpolator = LinearInterpolator()
            return if (withRotation) {
                // The rotation swings 0, 20, about -13.3, 10, -8, 5, about -4.4 and back to 0
                // degrees, with each swing smaller, over 800 ms (2400 / 3).
                val rotationAnimator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 20f, -160f / 12, 20f / 2, -16f / 2, 20f / 4, -40f / 9, 0f)
                rotationAnimator.duration = 2400 / 3
                rotationAnimator.interpolator = DecelerateInterpolator(0.5f)

                AnimatorSet().apply {
                    // Both animators start together, and the set ends when the rotation ends at
                    // 800 ms.
                    playTogether(rotationAnimator, colorAnimator)
                }
            } else {
                colorAnimator
            }
        }

        /**
         * getIconAnimator creates a new instance of this property for each colour animator, so
         * each one keeps its own last colour.
         */
        private class ColorProperty : Property<ImageView, Int>(Int::class.java, "color") {

            private var color: Int? = null

            /**
             * Returns the last value that was set, or null before the first set.
             */
            override operator fun get(`object`: ImageView): Int? = color

            override fun set(`object`: ImageView, value: Int?) {
                color = value
                // Applies the animated ARGB value as the ImageView colour filter.
                `object`.setColorFilter(color!!)
            }
        }
    }
}
