/*
 * Preloads one MoPub banner and attaches it to a layout, whether the load or the display request
 * comes first. init creates the view and starts loading. displayBanner places an already loaded
 * banner at once; otherwise it hides the layout and sets a pending flag. The load callback
 * finishes the placement when that flag is set, and destroy resets all state.
 */
package ru.pelrorex.modules.match.legacy.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubView;

import ru.pelrorex.modules.core.util.ads.MoPubBannerAdapter;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.ViewUtils;
import ru.pelrorex.modules.utils.ui.Views;

public class MoPubBannerLoader {
    /**
     * Set only by the load callback. displayBanner checks it to decide whether the banner can be
     * placed immediately.
     */
    private boolean bannerLoaded;
    /**
     * True when a layout was given before the banner finished loading. The load callback consumes
     * it and clears it.
     */
    private boolean waitingBannerForDisplay;
    private FrameLayout bannerContainer;
    private LinearLayout bannerView;
    private MoPubView moPubView;

    public void init(Context context, String adUnitId) {
        moPubView = new MoPubView(context);
        moPubView.setAdUnitId(adUnitId);
        moPubView.setBannerAdListener(new MoPubBannerAdapter() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                moPubView = banner;
                bannerLoaded = true;
                if (waitingBannerForDisplay) {
                    placeBannerIntoContainer();
                    waitingBannerForDisplay = false;
                }
            }
        });
        moPubView.loadAd();
    }

    public void displayBanner(LinearLayout bannerView) {
        this.bannerView = bannerView;
        bannerContainer = Views.find(bannerView, R.id.banner_container);
        if (bannerLoaded) {
            placeBannerIntoContainer();
        } else {
            // The layout stays hidden until a loaded banner is placed into it.
            ViewUtils.hide(bannerView);
            waitingBannerForDisplay = true;
        }
    }

    private void placeBannerIntoContainer() {
        if (bannerContainer == null) {
            return;
        }

        // Android lets a view have only one parent, so the banner is detached from any earlier
        // FrameLayout first. This removes every child of that old container, not just the banner.
        if (moPubView.getParent() != null && moPubView.getParent() instanceof FrameLayout) {
            ((FrameLayout) moPubView.getParent()).removeAllViews();
        }
        ViewUtils.show(bannerView);
        bannerContainer.addView(moPubView);
    }

    public void destroy() {
        if (moPubView != null) {
            moPubView.destroy();
            moPubView = null;
        }

        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
            bannerContainer = null;
        }

        if (bannerView != null) {
            bannerView = null;
        }

        // Resetting both flags means a later init and displayBanner cycle starts from scratch.
        bannerLoaded = false;
        waitingBannerForDisplay = false;
    }
}
