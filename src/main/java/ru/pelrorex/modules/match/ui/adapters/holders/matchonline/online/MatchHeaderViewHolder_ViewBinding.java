/*
 * Looks up the match_header view as a MatchHeaderView and assigns it to MatchHeaderViewHolder.
 * unbind clears that field and throws IllegalStateException if it is called a second time.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.MatchHeaderView;

public class MatchHeaderViewHolder_ViewBinding implements Unbinder {
  private MatchHeaderViewHolder target;

  public MatchHeaderViewHolder_ViewBinding(MatchHeaderViewHolder target, View source) {
    this.target = target;

    // The lookup fails when the holder is built if the id is missing or the view is not a
    // MatchHeaderView.
    target.matchHeaderView = Utils.findRequiredViewAsType(source, R.id.match_header, "field 'matchHeaderView'", MatchHeaderView.class);
  }

  @Override
  public void unbind() {
    MatchHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.matchHeaderView = null;
  }
}
