/*
 * Lets a fullscreen ad be requested at most once per arming, through a two-state object.
 * setStateAfterBackground arms it, and assigning a callback runs the current state's showAds. The
 * armed state disarms itself before checking the holder flag and the session.
 */
package ru.pelrorex.modules.core.util.ads

import javax.inject.Inject

import ru.pelrorex.modules.core.user.SessionManager

class AdsManager @Inject constructor(val sessionManager: SessionManager,
                                     val showAdHolder: ShowAdHolder) {

    var currentState: State = WithoutAds()

    fun setStateAfterBackground() {
        currentState = WithAds()
    }

    var callback: Callback? = null
        set(value) {
            field = value
            // Showing is driven by this assignment, so arming must happen before a screen sets its
            // callback. Assigning null while armed disarms without showing anything.
            currentState.showAds()
        }

    fun destroyLink() {
        callback = null
    }

    abstract inner class State {
        open fun showAds() {}
    }

    private inner class WithoutAds : State()

    private inner class WithAds : State() {
        override fun showAds() {
            // The reset comes first, so one arming is spent even when the checks below fail.
            currentState = WithoutAds()
            if (shouldShowAds()) {
                callback?.showAds()
            }
        }

        private fun shouldShowAds(): Boolean {
            return showAdHolder.get() && sessionManager.canShowFullscreenAdOnLaunch()
        }
    }

    interface Callback {
        fun showAds()
    }

}
