/*
 * Reacts to interstitial callbacks by showing the ad as soon as it loads and logging failures with
 * their error code.
 */
package ru.pelrorex.modules.core.ui.util

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

import ru.pelrorex.modules.core.util.ads.InterstitialAdapter

import timber.log.Timber

class InterstitialAdListener : InterstitialAdapter() {

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
        // The ad is shown inside the load callback, so whoever starts a load gets it displayed
        // with no separate call.
        interstitial.show()
        Timber.d("ads have loaded")
    }

    override fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode) {
        Timber.e("Failed to load fullscreen ad on splash screen. Error code: %s", errorCode.toString())
    }

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
        super.onInterstitialDismissed(interstitial)
    }
}
