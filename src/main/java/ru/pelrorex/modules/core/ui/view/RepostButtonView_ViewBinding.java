/*
 * Fills the repost icon, count and progress fields of a RepostButtonView from a view tree, and
 * nulls them again on unbind.
 */
package ru.pelrorex.modules.core.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.pelrorex.modules.core.R;

/**
 * Binds the view fields of RepostButtonView by id; every view is required, so a layout without one throws.
 */
public class RepostButtonView_ViewBinding implements Unbinder {
  private RepostButtonView target;

  public RepostButtonView_ViewBinding(RepostButtonView target, View source) {
    this.target = target;

    // Lookups run in field order; a missing or mistyped view throws with the quoted field name,
    // leaving the fields already assigned in place.
    target.repostIcon = Utils.findRequiredViewAsType(source, R.id.repostIcon, "field 'repostIcon'", ImageView.class);
    target.repostCount = Utils.findRequiredViewAsType(source, R.id.repostCount, "field 'repostCount'", TextView.class);
    // The progress id is resolved only inside source, so only a ProgressBar under this button's
    // tree can satisfy it.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepostButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind throws instead of nulling the fields twice.
    this.target = null;

    target.repostIcon = null;
    target.repostCount = null;
    target.progress = null;
  }
}
