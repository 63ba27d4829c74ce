/*
 * Fills the counter text, progress bar and plus and minus images of a RateView from a view tree;
 * unbind releases all four and refuses to run twice.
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
 * Binds the view fields of RateView by id; every view is required, so a layout without one throws.
 */
public class RateView_ViewBinding implements Unbinder {
  private RateView target;

  public RateView_ViewBinding(RateView target, View source) {
    this.target = target;

    // Each field must exist under source with its id and class; one missing view aborts binding
    // with an exception naming that field.
    target.counter = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counter'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", ImageView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above reject every later unbind call.
    this.target = null;

    target.counter = null;
    target.progress = null;
    target.plus = null;
    // After this the RateView no longer references any child view, so touching these fields later
    // gives a NullPointerException.
    target.minus = null;
  }
}
