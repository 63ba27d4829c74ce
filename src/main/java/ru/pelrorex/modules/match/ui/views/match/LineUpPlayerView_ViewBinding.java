/*
 * Fills the tile's package-private view fields by id from the inflated layout and clears them
 * again on unbind. Each lookup requires the view to exist with the expected type and otherwise
 * fails with a message naming the field.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class LineUpPlayerView_ViewBinding implements Unbinder {
  private LineUpPlayerView target;

  public LineUpPlayerView_ViewBinding(LineUpPlayerView target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.goalIcon = Utils.findRequiredViewAsType(source, R.id.goal_icon, "field 'goalIcon'", ImageView.class);
    target.goalCount = Utils.findRequiredViewAsType(source, R.id.goal_count, "field 'goalCount'", TextView.class);
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.icon_first, "field 'firstIcon'", ImageView.class);
    target.secondIcon = Utils.findRequiredViewAsType(source, R.id.icon_second, "field 'secondIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineUpPlayerView target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only field references are dropped here, since this binding attaches no listeners.
    target.image = null;
    target.nameText = null;
    target.goalIcon = null;
    target.goalCount = null;
    target.firstIcon = null;
    target.secondIcon = null;
  }
}
