/*
 * Links a MatchFabDelegate to its layout by binding the fab view, routing its clicks to
 * onFabClicked and reading the lift distance from a dimension resource. unbind clears the button
 * and its click listener and may be called only once.
 */
package ru.pelrorex.modules.match.ui.delegates.matchonline.lineup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.pelrorex.modules.match.R;

public class MatchFabDelegate_ViewBinding implements Unbinder {
  private MatchFabDelegate target;

  private View view7f0b0153;

  @UiThread
  public MatchFabDelegate_ViewBinding(final MatchFabDelegate target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no fab view, so every layout given to the delegate must contain
    // one.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f0b0153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClicked();
      }
    });

    // getDimension returns the value in pixels as a float; the delegate truncates it to an int
    // when moving the button.
    target.liftDistance = source.getContext().getResources().getDimension(R.dimen.mvp_panel_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFabDelegate target = this.target;
    // A second unbind throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;

    view7f0b0153.setOnClickListener(null);
    view7f0b0153 = null;
  }
}
