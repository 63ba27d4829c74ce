/*
 * Looks up the mvp_image view of a PhotoLineUpPlayerView after the parent binding has filled the
 * inherited fields. On unbind it clears that field, then lets the parent clear its own fields. A
 * second unbind throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PhotoLineUpPlayerView_ViewBinding extends LineUpPlayerView_ViewBinding {
  private PhotoLineUpPlayerView target;

  public PhotoLineUpPlayerView_ViewBinding(PhotoLineUpPlayerView target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout has no mvp_image ImageView.
    target.mvpImage = Utils.findRequiredViewAsType(source, R.id.mvp_image, "field 'mvpImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoLineUpPlayerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvpImage = null;

    super.unbind();
  }
}
