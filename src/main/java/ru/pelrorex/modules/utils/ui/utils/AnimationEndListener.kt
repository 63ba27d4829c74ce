/*
 * A base listener with empty cancel, repeat and start callbacks, so subclasses need to implement
 * only onAnimationEnd.
 */
package ru.pelrorex.modules.utils.ui.utils

import android.animation.Animator

abstract class AnimationEndListener : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
