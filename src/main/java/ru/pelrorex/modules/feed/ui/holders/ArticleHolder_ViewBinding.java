package ru.pelrorex.modules.feed.ui.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.comments.ui.views.CommentsView;
import ru.pelrorex.modules.core.ui.view.RateView;
import ru.pelrorex.modules.core.ui.view.text.RichTextView;
import ru.pelrorex.modules.feed.R;

/**
 * Connects ArticleHolder's fields to views in the row layout by id. The constructor assigns each
 * field, and unbind nulls them all and releases the holder reference.
 */
public class ArticleHolder_ViewBinding implements Unbinder {
  private ArticleHolder target;

  public ArticleHolder_ViewBinding(ArticleHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.comments_view, "field 'commentsView'", CommentsView.class);
    target.fire = Utils.findRequiredViewAsType(source, R.id.fire, "field 'fire'", ImageView.class);
    target.commentsCount = Utils.findRequiredViewAsType(source, R.id.comments_count, "field 'commentsCount'", RichTextView.class);
    target.rateView = Utils.findRequiredViewAsType(source, R.id.rate_view, "field 'rateView'", RateView.class);
  }

  @Override
  public void unbind() {
    ArticleHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.title = null;
    target.image = null;
    target.commentsView = null;
    target.fire = null;
    target.commentsCount = null;
    target.rateView = null;
  }
}
