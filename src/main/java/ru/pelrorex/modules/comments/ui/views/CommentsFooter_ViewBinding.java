/*
 * Looks up three views by id in the inflated source and assigns them to the footer's fields.
 * Construction fails if any view is missing or has another type, and unbind clears the fields
 * exactly once.
 */
package ru.pelrorex.modules.comments.ui.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.comments.R;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.text.RichTextView;

/**
 * Binds the counter, commentsPane and rateView fields of a CommentsFooter to views in the inflated
 * layout.
 */
public class CommentsFooter_ViewBinding implements Unbinder {
  private CommentsFooter target;

  @UiThread
  public CommentsFooter_ViewBinding(CommentsFooter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or not of the given class. The quoted
    // field description goes into that exception's message.
    target.counter = Utils.findRequiredViewAsType(source, R.id.comments_counter, "field 'counter'", RichTextView.class);
    target.commentsPane = Utils.findRequiredViewAsType(source, R.id.comments_pane, "field 'commentsPane'", LinearLayout.class);
    target.rateView = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rateView'", RateView.class);
  }

  @Override
  public void unbind() {
    CommentsFooter target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.counter = null;
    target.commentsPane = null;
    target.rateView = null;
  }
}
