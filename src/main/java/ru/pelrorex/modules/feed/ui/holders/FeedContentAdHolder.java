/*
 * Shows an ad banner in a row whose root view serves as the banner's container.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.view.ViewGroup;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;
import ru.pelrorex.modules.feed.ui.items.FeedContentAdItem;

public class FeedContentAdHolder extends BaseItemHolder<FeedContentAdItem> {

    private final ViewGroup container;

    public FeedContentAdHolder(View itemView) {
        super(itemView);
        container = (ViewGroup) itemView;
    }

    @Override
    public void bindData(FeedContentAdItem item) {
        // A banner is shown only when the item reports the ad ready and has a banner; otherwise
        // the row collapses to a height of one pixel.
        if (item.adReady() && item.getBanner() != null) {
            // A recycled row may still hold an earlier banner.
            if (container.getChildCount() > 0)
                container.removeAllViews();

            // A view can have only one parent, and addView would throw if the banner were still
            // attached to another row, so it is detached first.
            if (item.getBanner() != null && item.getBanner().getParent() != null) {
                ((ViewGroup) item.getBanner().getParent()).removeView(item.getBanner());
            }

            container.addView(item.getBanner());

            // The height is reset to wrap content because an earlier bind of this recycled row may
            // have collapsed it.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = 1;
            container.setLayoutParams(params);
        }
    }
}
