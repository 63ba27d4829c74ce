/*
 * Attaches the status body's text view and attachment view from the layout to StatusBody's fields,
 * and detaches them on unbind.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.statuses.R;

public class StatusBody_ViewBinding implements Unbinder {
  private StatusBody target;

  @UiThread
  public StatusBody_ViewBinding(final StatusBody target, View source) {
    this.target = target;

    // Both ids are required; a missing one or a view of the wrong class throws
    // IllegalStateException.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_body_text, "field 'statusText'", TextView.class);
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.status_body_attachment, "field 'attachmentView'", StatusAttachmentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusBody target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusText = null;
    target.attachmentView = null;
  }
}
