/*
 * Binds scoreView, minute and penaltyView from the source by id and required type, so a missing
 * view or a view of the wrong type fails at construction. unbind sets them to null once, and a
 * second call throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class OnlineScoreView_ViewBinding implements Unbinder {
  private OnlineScoreView target;

  public OnlineScoreView_ViewBinding(OnlineScoreView target, View source) {
    this.target = target;

    target.scoreView = Utils.findRequiredViewAsType(source, R.id.match_score, "field 'scoreView'", ScoreViewMatchOnline.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.match_minute, "field 'minute'", TextView.class);
    target.penaltyView = Utils.findRequiredViewAsType(source, R.id.match_penalty, "field 'penaltyView'", PenaltyView.class);
  }

  @Override
  public void unbind() {
    OnlineScoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreView = null;
    target.minute = null;
    target.penaltyView = null;
  }
}
