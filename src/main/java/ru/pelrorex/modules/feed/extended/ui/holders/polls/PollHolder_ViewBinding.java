/*
 * Binds PollHolder's title, votes count, variants list and comments view by looking up required
 * views by id, and unbind sets those fields back to null. A lookup fails if an id is missing or
 * has the wrong type. A second unbind throws, because the target reference is cleared the first
 * time.
 */
package ru.pelrorex.modules.feed.extended.ui.holders.polls;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.comments.ui.views.CommentsView;
import ru.pelrorex.modules.feed.extended.R;

public class PollHolder_ViewBinding implements Unbinder {
  private PollHolder target;

  public PollHolder_ViewBinding(PollHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.votesCount = Utils.findRequiredViewAsType(source, R.id.votes_count, "field 'votesCount'", TextView.class);
    target.variantsList = Utils.findRequiredViewAsType(source, R.id.variants_list, "field 'variantsList'", RecyclerView.class);
    target.commentsView = Utils.findRequiredViewAsType(source, R.id.comments_view, "field 'commentsView'", CommentsView.class);
  }

  @Override
  public void unbind() {
    PollHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.votesCount = null;
    target.variantsList = null;
    target.commentsView = null;
  }
}
