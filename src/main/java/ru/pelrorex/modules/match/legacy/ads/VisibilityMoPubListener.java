package ru.pelrorex.modules.match.legacy.ads;

import android.view.View;

import com.mopub.mobileads.MoPubView;

/**
 * Shows a banner's layout once an ad is loaded into it and hides the layout when none loads.
 */
public class VisibilityMoPubListener implements MoPubBannerDelegate.MoPubListener {

    @Override
    public void onBannerLoaded(MoPubView view, View bannerLayout) {
        // Shown only from this callback, so the layout stays as it was until an ad arrives.
        bannerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBannerFailedToLoad(MoPubView view, View bannerLayout) {
        // GONE rather than INVISIBLE, so a banner with no ad takes no space in the layout.
        bannerLayout.setVisibility(View.GONE);
    }
}
