/*
 * Assigns MatchStatisticInfoViewHolder's two logo ImageViews and its OnlineScoreView from the
 * layout by id, and clears all three on unbind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.OnlineScoreView;

public class MatchStatisticInfoViewHolder_ViewBinding implements Unbinder {
  private MatchStatisticInfoViewHolder target;

  public MatchStatisticInfoViewHolder_ViewBinding(MatchStatisticInfoViewHolder target,
      View source) {
    this.target = target;

    // These logo ids are the ones the holder's onClick compares against, so renaming one in the
    // layout breaks click routing as well as binding.
    target.homeTeamLogo = Utils.findRequiredViewAsType(source, R.id.match_statistic_home_team_logo, "field 'homeTeamLogo'", ImageView.class);
    target.guestTeamLogo = Utils.findRequiredViewAsType(source, R.id.match_statistic_guest_team_logo, "field 'guestTeamLogo'", ImageView.class);
    target.onlineScoreView = Utils.findRequiredViewAsType(source, R.id.online_score_view, "field 'onlineScoreView'", OnlineScoreView.class);
  }

  @Override
  public void unbind() {
    MatchStatisticInfoViewHolder target = this.target;
    // target is cleared before its fields, so a second call hits the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTeamLogo = null;
    target.guestTeamLogo = null;
    target.onlineScoreView = null;
  }
}
