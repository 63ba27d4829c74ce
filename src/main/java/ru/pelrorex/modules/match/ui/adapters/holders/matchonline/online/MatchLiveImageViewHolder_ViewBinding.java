/*
 * Finds the live_image view as an ImageView for MatchLiveImageViewHolder and clears it again on
 * unbind, which throws IllegalStateException if called a second time.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchLiveImageViewHolder_ViewBinding implements Unbinder {
  private MatchLiveImageViewHolder target;

  public MatchLiveImageViewHolder_ViewBinding(MatchLiveImageViewHolder target, View source) {
    this.target = target;

    // This fails when the holder is built if the id is missing or the view is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.live_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchLiveImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
