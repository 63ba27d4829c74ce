/*
 * Assigns the two team-name views and the two unused-player lists to the holder, failing on a
 * missing id or a view that is not a TextView. Unbind nulls all four fields; it works once and
 * throws on a second call.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchLineUpUnusedSubsViewHolder_ViewBinding implements Unbinder {
  private MatchLineUpUnusedSubsViewHolder target;

  public MatchLineUpUnusedSubsViewHolder_ViewBinding(MatchLineUpUnusedSubsViewHolder target,
      View source) {
    this.target = target;

    target.homeTeam = Utils.findRequiredViewAsType(source, R.id.home_team, "field 'homeTeam'", TextView.class);
    target.guestTeam = Utils.findRequiredViewAsType(source, R.id.guest_team, "field 'guestTeam'", TextView.class);
    target.homeUnusedSubs = Utils.findRequiredViewAsType(source, R.id.home_unused_players, "field 'homeUnusedSubs'", TextView.class);
    target.guestUnusedSubs = Utils.findRequiredViewAsType(source, R.id.guest_unused_players, "field 'guestUnusedSubs'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchLineUpUnusedSubsViewHolder target = this.target;
    // A null target means unbind already ran, so the call fails loudly instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTeam = null;
    target.guestTeam = null;
    target.homeUnusedSubs = null;
    target.guestUnusedSubs = null;
  }
}
