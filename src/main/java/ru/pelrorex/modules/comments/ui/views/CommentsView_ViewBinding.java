/*
 * Binds the two views of a CommentsView by resource id, and clears them again on unbind.
 */
package ru.pelrorex.modules.comments.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.comments.R;

public class CommentsView_ViewBinding implements Unbinder {
  private CommentsView target;

  @UiThread
  public CommentsView_ViewBinding(CommentsView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has a different type, so the
    // layout must contain both views.
    target.fire = Utils.findRequiredViewAsType(source, R.id.fire, "field 'fire'", ImageView.class);
    target.commentsCount = Utils.findRequiredViewAsType(source, R.id.comments_count, "field 'commentsCount'", TextView.class);
  }

  /**
   * Clears the target's fields; the stored target is nulled first, so a second unbind throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    CommentsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fire = null;
    target.commentsCount = null;
  }
}
