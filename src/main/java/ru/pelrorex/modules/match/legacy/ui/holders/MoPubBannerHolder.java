/*
 * Holds a banner row: ButterKnife.bind fills bannerView and bannerContainer through the matching
 * MoPubBannerHolder_ViewBinding class, and bindData does nothing, so banner content is placed by
 * other code through getBannerView.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.match.legacy.ui.items.MoPubBannerItem;

public class MoPubBannerHolder extends BaseItemHolder<MoPubBannerItem> {

    /**
     * Package-private so the binding class in the same package can assign them.
     */
    LinearLayout bannerView;
    FrameLayout bannerContainer;

    public MoPubBannerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public LinearLayout getBannerView() {
        return bannerView;
    }

    @Override
    public void bindData(MoPubBannerItem data) {

    }

}
