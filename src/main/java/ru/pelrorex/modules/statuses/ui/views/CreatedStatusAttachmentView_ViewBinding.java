/*
 * Looks up the seven child views of the attachment panel: cancel button, two progress indicators,
 * tag suggestion list, divider, container and attachment view. It stores them in the view's
 * fields, and unbind clears them.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.statuses.R;

public class CreatedStatusAttachmentView_ViewBinding implements Unbinder {
  private CreatedStatusAttachmentView target;

  @UiThread
  public CreatedStatusAttachmentView_ViewBinding(final CreatedStatusAttachmentView target, View source) {
    this.target = target;

    // Every lookup is required. An absent id, or for the typed lookups a view of another class,
    // throws IllegalStateException whose message names the field, so the layout must carry all
    // seven csav ids.
    target.cancelAttachmentButton = Utils.findRequiredView(source, R.id.csav_cancel_attach_button, "field 'cancelAttachmentButton'");
    target.attachmentProgress = Utils.findRequiredView(source, R.id.csav_attach_progress, "field 'attachmentProgress'");
    target.tagsSuggestionsList = Utils.findRequiredViewAsType(source, R.id.csav_tags_suggestions_list, "field 'tagsSuggestionsList'", LinearLayout.class);
    target.tagsSuggestionsDivider = Utils.findRequiredView(source, R.id.csav_attachment_divider, "field 'tagsSuggestionsDivider'");
    target.attachmentContainer = Utils.findRequiredViewAsType(source, R.id.csav_attachment_container, "field 'attachmentContainer'", ViewGroup.class);
    target.tagsSuggestionsProgress = Utils.findRequiredView(source, R.id.csav_tags_suggestions_progress, "field 'tagsSuggestionsProgress'");
    target.attachmentView = Utils.findRequiredViewAsType(source, R.id.csav_attachment_view, "field 'attachmentView'", StatusAttachmentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatedStatusAttachmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.cancelAttachmentButton = null;
    target.attachmentProgress = null;
    target.tagsSuggestionsList = null;
    target.tagsSuggestionsDivider = null;
    target.attachmentContainer = null;
    target.tagsSuggestionsProgress = null;
    target.attachmentView = null;
  }
}
