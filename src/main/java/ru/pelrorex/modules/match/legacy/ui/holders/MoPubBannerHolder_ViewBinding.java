/*
 * Looks up the banner holder's two views by id when constructed and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, naming the field in
 * its message.
 */
package ru.pelrorex.modules.match.legacy.ui.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MoPubBannerHolder_ViewBinding implements Unbinder {
    private MoPubBannerHolder target;

    public MoPubBannerHolder_ViewBinding(MoPubBannerHolder target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.root, "field 'bannerView'", LinearLayout.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MoPubBannerHolder target = this.target;
        // target is nulled by the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
        target.bannerContainer = null;
    }
}
