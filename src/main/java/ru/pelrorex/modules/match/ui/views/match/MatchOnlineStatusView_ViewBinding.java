/*
 * Connects MatchOnlineStatusView to its inflated children. The constructor looks up each required
 * view by id and type and stores it in the target's field, and unbind clears those fields.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchOnlineStatusView_ViewBinding implements Unbinder {
  private MatchOnlineStatusView target;

  public MatchOnlineStatusView_ViewBinding(MatchOnlineStatusView target, View source) {
    this.target = target;

    // ButterKnife fails here if the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.onlineScoreView = Utils.findRequiredViewAsType(source, R.id.match_online_score, "field 'onlineScoreView'", OnlineScoreView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.match_online_timer, "field 'timerView'", MatchOnlineTimerView.class);
    target.cancelledStatus = Utils.findRequiredViewAsType(source, R.id.match_online_cancelled_status, "field 'cancelledStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchOnlineStatusView target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineScoreView = null;
    target.timerView = null;
    target.cancelledStatus = null;
  }
}
