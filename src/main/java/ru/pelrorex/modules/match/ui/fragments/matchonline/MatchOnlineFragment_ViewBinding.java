/*
 * Binds swipeRefresh to the swipe_refresh_layout view and fails at once if the layout lacks it or
 * it has another type. unbind clears the field and the target, so a second unbind throws
 * IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchOnlineFragment_ViewBinding implements Unbinder {
  private MatchOnlineFragment target;

  public MatchOnlineFragment_ViewBinding(MatchOnlineFragment target, View source) {
    this.target = target;

    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override 
  public void unbind() {
    MatchOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
  }
}
