/*
 * Looks up the banner container in the holder's view and stores it on the holder. Unbind clears
 * that reference once, and a second unbind throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MoPubBannerViewHolder_ViewBinding implements Unbinder {
  private MoPubBannerViewHolder target;

  public MoPubBannerViewHolder_ViewBinding(MoPubBannerViewHolder target, View source) {
    this.target = target;

    // This fails at once if the inflated layout has no banner_layout view.
    target.bannerLayout = Utils.findRequiredView(source, R.id.banner_layout, "field 'bannerLayout'");
  }

  @Override
  public void unbind() {
    MoPubBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
  }
}
