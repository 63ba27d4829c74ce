/*
 * Wires a PostHolder's seven view fields to child views found by id under a source view, and later
 * drops those references. The constructor does every lookup at once, so a missing id or a view of
 * the wrong class makes construction fail; unbind then nulls the same seven fields.
 */
package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.comments.ui.views.CommentsView;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.feed.R;

public class PostHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PostHolder target;

  public PostHolder_ViewBinding(PostHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.blogLogo = Utils.findRequiredViewAsType(source, R.id.blog_logo, "field 'blogLogo'", ImageView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.rateView = Utils.findRequiredViewAsType(source, R.id.rate_view, "field 'rateView'", RateView.class);
    target.blogTitle = Utils.findRequiredViewAsType(source, R.id.blog_title, "field 'blogTitle'", TextView.class);
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.comments_view, "field 'commentsView'", CommentsView.class);
  }

  @Override
  public void unbind() {
    PostHolder target = this.target;
    // A second unbind call finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.blogLogo = null;
    target.category = null;
    target.rateView = null;
    target.blogTitle = null;
    target.commentsView = null;
  }
}
