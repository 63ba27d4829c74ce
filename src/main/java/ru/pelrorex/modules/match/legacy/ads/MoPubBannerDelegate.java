/*
 * Loads a MoPub banner found inside a given layout, at most once per banner view. It passes
 * success or failure to an optional listener together with the layout the banner came from.
 * displayAd looks up the banner view, records it in a set and configures it before loading.
 * release later detaches the listeners and destroys every recorded banner, so it belongs in the
 * hosting screen's teardown.
 */
package ru.pelrorex.modules.match.legacy.ads;

import android.view.View;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.HashSet;
import java.util.Set;

import ru.pelrorex.modules.core.util.ads.MoPubBannerAdapter;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.utils.ui.Views;

import timber.log.Timber;

public class MoPubBannerDelegate {
    private final String mopubBannerId;
    /**
     * Banners already configured. Repeated displayAd calls for the same view skip reloading, and
     * release destroys exactly this set.
     */
    private Set<MoPubView> banners = new HashSet<>();

    public MoPubBannerDelegate(String mopubBannerId) {
        this.mopubBannerId = mopubBannerId;
    }

    public void displayAd(View bannerLayout, MoPubListener listener) {
        MoPubView banner = Views.find(bannerLayout, R.id.banner_view);
        // A layout without the banner view is skipped silently, and nothing is recorded for it.
        if (banner == null) {
            return;
        }

        if (!banners.contains(banner)) {
            banners.add(banner);
            initAndLoadMopubView(bannerLayout, banner, listener);
        } else {
            Timber.d("MoPubView already inited and loaded");
        }
    }

    private void initAndLoadMopubView(final View bannerLayout, final MoPubView banner, final MoPubListener listener) {
        banner.setAdUnitId(mopubBannerId);
        banner.setBannerAdListener(new MoPubBannerAdapter() {
            @Override
            public void onBannerLoaded(MoPubView moPubView) {
                if (listener != null) {
                    listener.onBannerLoaded(moPubView, bannerLayout);
                }
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode errorCode) {
                if (listener != null) {
                    listener.onBannerFailedToLoad(moPubView, bannerLayout);
                }
                Timber.d(String.format("Match MoPub banner failed to load with error: %s", errorCode));
            }
        });
        // The listener is attached before loading starts, so callbacks from this load reach it.
        banner.loadAd();
    }

    public interface MoPubListener {
        void onBannerLoaded(MoPubView view, View bannerLayout);

        void onBannerFailedToLoad(MoPubView view, View bannerLayout);
    }

    public void release() {
        for (MoPubView banner : banners) {
            if (banner != null) {
                // Clearing the listener before destroy stops a destroyed banner from calling back
                // into the captured layout and listener.
                banner.setBannerAdListener(null);
                banner.destroy();
            }
        }

        // Emptying the set lets displayAd configure and load the same views again after a release.
        banners.clear();
    }
}
