package ru.pelrorex.modules.core.util.ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * Listener of a banner ad whose callbacks do nothing until a subclass overrides the ones it needs.
 */
public abstract class MoPubBannerAdapter implements MoPubView.BannerAdListener {

    public void onBannerLoaded(MoPubView banner) {
    }

    /**
     * Failures are dropped unless a subclass overrides this; errorCode tells why.
     */
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
    }

    public void onBannerClicked(MoPubView banner) {
    }

    public void onBannerExpanded(MoPubView banner) {
    }

    public void onBannerCollapsed(MoPubView banner) {
    }
}
