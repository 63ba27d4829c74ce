/*
 * Records when the app moves to the background. On the next start, it arms the ads manager if more
 * than five minutes have passed. The stored timestamp is the only state the two handlers share.
 */
package ru.pelrorex.modules.core.ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.pelrorex.modules.core.util.ads.AdsManager

import timber.log.Timber

class ApplicationLifeCycleListener @Inject constructor(
        private val adsManager: AdsManager
) : LifecycleObserver {

    /**
     * Zero means no stop has been seen yet, so the very first start never counts as a return.
     */
    private var backgroundStarted: Long = 0

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Timber.d("I'M IN FOREGROUND:)")
        if (checkTimer()) {
            adsManager.setStateAfterBackground()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        Timber.d("I'M IN BACKGROUND:(")
        backgroundStarted = System.currentTimeMillis()
    }

    // True when the app has been in background for more than five minutes
    private fun checkTimer(): Boolean {
        // For example, a stop at 1,000,000 ms and a start at 1,300,001 ms give 300,001 > 300,000,
        // so ads get armed.
        return System.currentTimeMillis() - backgroundStarted > TimeUnit.MINUTES.toMillis(5) && backgroundStarted != 0L
    }
}
