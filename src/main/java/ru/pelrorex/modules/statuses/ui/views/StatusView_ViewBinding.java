/*
 * Binds the parts of a status onto StatusView's fields: header, body, footer rate panel and the
 * bottom divider. Unbind clears all four.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.core.ui.view.RateInfoPanel;
import ru.pelrorex.modules.statuses.R;

public class StatusView_ViewBinding implements Unbinder {
  private StatusView target;

  @UiThread
  public StatusView_ViewBinding(final StatusView target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.status_header, "field 'header'", StatusHeader.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.status_body, "field 'body'", StatusBody.class);
    // The footer must be the core module's RateInfoPanel; any other view class under status_footer
    // throws IllegalStateException.
    target.footer = Utils.findRequiredViewAsType(source, R.id.status_footer, "field 'footer'", RateInfoPanel.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.status_bottom_divider, "field 'bottomDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call throws rather than running again.
    this.target = null;

    target.header = null;
    target.body = null;
    target.footer = null;
    target.bottomDivider = null;
  }
}
