/*
 * Looks up the title and subtitle text views of one tag suggestion row and stores them on the
 * view; unbind clears them.
 */
package ru.pelrorex.modules.statuses.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.statuses.R;

public class StatusTagSuggestionView_ViewBinding implements Unbinder {
  private StatusTagSuggestionView target;

  @UiThread
  public StatusTagSuggestionView_ViewBinding(final StatusTagSuggestionView target, View source) {
    this.target = target;

    // Both are required TextViews; an absent tag_title or tag_subtitle id throws
    // IllegalStateException naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.tag_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tag_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusTagSuggestionView target = this.target;
    // The null check makes a second unbind fail with an exception rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
  }
}
