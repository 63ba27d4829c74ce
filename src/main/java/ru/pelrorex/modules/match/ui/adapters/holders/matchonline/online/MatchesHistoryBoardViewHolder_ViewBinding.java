/*
 * Resolves the five views of MatchesHistoryBoardViewHolder by id in the constructor and sets the
 * holder's fields to null on unbind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.TeamsMatchesHistoryDataView;

public class MatchesHistoryBoardViewHolder_ViewBinding implements Unbinder {
  private MatchesHistoryBoardViewHolder target;

  public MatchesHistoryBoardViewHolder_ViewBinding(MatchesHistoryBoardViewHolder target,
      View source) {
    this.target = target;

    // more_history, home_team_logo and guest_team_logo are also the ids the holder's onClick
    // switches on.
    target.moreHistory = Utils.findRequiredViewAsType(source, R.id.more_history, "field 'moreHistory'", TextView.class);
    target.homeLogo = Utils.findRequiredViewAsType(source, R.id.home_team_logo, "field 'homeLogo'", ImageView.class);
    target.guestLogo = Utils.findRequiredViewAsType(source, R.id.guest_team_logo, "field 'guestLogo'", ImageView.class);
    target.fromTime = Utils.findRequiredViewAsType(source, R.id.history_from_time, "field 'fromTime'", TextView.class);
    // The history view must be a TeamsMatchesHistoryDataView, or the lookup fails with the field
    // name in the error.
    target.historyDataView = Utils.findRequiredViewAsType(source, R.id.match_teams_history_data_view, "field 'historyDataView'", TeamsMatchesHistoryDataView.class);
  }

  @Override
  public void unbind() {
    MatchesHistoryBoardViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreHistory = null;
    target.homeLogo = null;
    target.guestLogo = null;
    target.fromTime = null;
    target.historyDataView = null;
  }
}
