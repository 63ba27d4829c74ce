/*
 * Finds the subscribe button inside the status header options and stores it in subscribeBtn;
 * unbind sets it back to null.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.statuses.R;

public class StatusHeaderOptionsView_ViewBinding implements Unbinder {
  private StatusHeaderOptionsView target;

  @UiThread
  public StatusHeaderOptionsView_ViewBinding(final StatusHeaderOptionsView target, View source) {
    this.target = target;

    // Required: a layout without status_options_subscribe_btn throws IllegalStateException.
    target.subscribeBtn = Utils.findRequiredView(source, R.id.status_options_subscribe_btn, "field 'subscribeBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusHeaderOptionsView target = this.target;
    // Unbinding twice throws IllegalStateException, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribeBtn = null;
  }
}
