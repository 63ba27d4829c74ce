/*
 * Fills the rate, comment count and repost fields of a RateInfoPanel from a view tree, then nulls
 * them on unbind so the panel holds no views after teardown.
 */
package ru.pelrorex.modules.core.ui.view;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import ru.pelrorex.modules.core.R;

/**
 * Binds the view fields of RateInfoPanel by id; every view is required, so a layout without one throws.
 */
public class RateInfoPanel_ViewBinding implements Unbinder {
  private RateInfoPanel target;

  public RateInfoPanel_ViewBinding(RateInfoPanel target, View source) {
    this.target = target;

    // If any lookup throws, the fields assigned before it stay set and the later ones stay
    // untouched, so a partly bound panel can result.
    target.rateView = Utils.findRequiredViewAsType(source, R.id.rateView, "field 'rateView'", RateView.class);
    target.commentsCount = Utils.findRequiredViewAsType(source, R.id.commentsCount, "field 'commentsCount'", TextView.class);
    target.repostButton = Utils.findRequiredViewAsType(source, R.id.repostButton, "field 'repostButton'", RepostButtonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateInfoPanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call fails at the check above rather than
    // silently nulling again.
    this.target = null;

    target.rateView = null;
    target.commentsCount = null;
    target.repostButton = null;
  }
}
