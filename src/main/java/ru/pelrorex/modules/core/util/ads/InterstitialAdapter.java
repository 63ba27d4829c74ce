package ru.pelrorex.modules.core.util.ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Listener of a fullscreen ad whose callbacks do nothing until a subclass overrides the ones it
 * needs.
 */
public abstract class InterstitialAdapter implements MoPubInterstitial.InterstitialAdListener {

    /**
     * Empty bodies: a subclass that does not override this gets no signal that the ad is ready.
     */
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
    }

    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
    }
}
