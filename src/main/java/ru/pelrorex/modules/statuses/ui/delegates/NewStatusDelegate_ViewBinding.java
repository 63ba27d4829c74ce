/*
 * Wires the new-status delegate's input field, tag and image buttons and attachment view from the
 * inflated layout, and reads the accent color into highlightColor; unbind clears the four view
 * fields.
 */
package ru.pelrorex.modules.statuses.ui.delegates;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.statuses.R;
import ru.pelrorex.modules.statuses.ui.views.CreatedStatusAttachmentView;

public class NewStatusDelegate_ViewBinding implements Unbinder {
  private NewStatusDelegate target;

  @UiThread
  public NewStatusDelegate_ViewBinding(final NewStatusDelegate target, View source) {
    this.target = target;

    // Each lookup is required: an absent id, or a view of another class for the typed ones, throws
    // IllegalStateException naming the field.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.attachTagButton = Utils.findRequiredView(source, R.id.attach_tag, "field 'attachTagButton'");
    target.attachImageButton = Utils.findRequiredView(source, R.id.attach_image, "field 'attachImageButton'");
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.created_attachment_view, "field 'attachmentView'", CreatedStatusAttachmentView.class);

    // The color is read once from the layout's context; it is an int, so unbind has nothing to
    // clear for it.
    Context context = source.getContext();
    target.highlightColor = ContextCompat.getColor(context, R.color.accent);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewStatusDelegate target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input = null;
    target.attachTagButton = null;
    target.attachImageButton = null;
    target.attachmentView = null;
  }
}
