/*
 * Row holder for a banner. ButterKnife binds the banner view, and the constructor hands it to the
 * callback once, so a recycled holder keeps its banner and bindData has nothing to do.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.legacy.ui.items.MatchCenterBannerItem;

public class MatchCenterMoPubBannerViewHolder extends BaseItemHolder<MatchCenterBannerItem> {
    View bannerLayout;

    public MatchCenterMoPubBannerViewHolder(View itemView, MoPubBannerCallback callback) {
        super(itemView);
        // Must run before the callback, which would otherwise receive a null bannerLayout.
        ButterKnife.bind(this, itemView);
        callback.bindBanner(bannerLayout);
    }

    @Override
    public void bindData(MatchCenterBannerItem item) {

    }

    public interface MoPubBannerCallback {
        void bindBanner(View bannerLayout);
    }

}
