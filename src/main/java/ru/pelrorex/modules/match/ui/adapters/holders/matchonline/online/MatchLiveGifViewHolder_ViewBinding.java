/*
 * Finds the live_gif view as a GifImageView for MatchLiveGifViewHolder and clears it again on
 * unbind, which throws IllegalStateException if called a second time.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.GifImageView;

public class MatchLiveGifViewHolder_ViewBinding implements Unbinder {
  private MatchLiveGifViewHolder target;

  public MatchLiveGifViewHolder_ViewBinding(MatchLiveGifViewHolder target, View source) {
    this.target = target;

    // This fails when the holder is built if the id is missing or the view is not a GifImageView.
    target.gif = Utils.findRequiredViewAsType(source, R.id.live_gif, "field 'gif'", GifImageView.class);
  }

  @Override
  public void unbind() {
    MatchLiveGifViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gif = null;
  }
}
