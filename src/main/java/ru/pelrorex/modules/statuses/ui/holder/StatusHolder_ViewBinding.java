/*
 * Finds the StatusView that a status list row holds and stores it in the holder's statusView
 * field; unbind sets it back to null.
 */
package ru.pelrorex.modules.statuses.ui.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.ui.views.StatusView;

public class StatusHolder_ViewBinding implements Unbinder {
  private StatusHolder target;

  @UiThread
  public StatusHolder_ViewBinding(final StatusHolder target, View source) {
    this.target = target;

    // A row layout without status_status_view, or with another view class there, throws
    // IllegalStateException naming statusView.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status_status_view, "field 'statusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
  }
}
