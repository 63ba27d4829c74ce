/*
 * Sets the banner holder's layout field from the item view, and clears it again on unbind.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchCenterMoPubBannerViewHolder_ViewBinding implements Unbinder {
    private MatchCenterMoPubBannerViewHolder target;

    public MatchCenterMoPubBannerViewHolder_ViewBinding(MatchCenterMoPubBannerViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws when the view lacks banner_layout; the description string names
        // the field in that error.
        target.bannerLayout = Utils.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
    }

    @Override
    public void unbind() {
        MatchCenterMoPubBannerViewHolder target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerLayout = null;
    }
}
