/*
 * Connects FootballGroundLayout's three view fields to views in its inflated layout for
 * ButterKnife and clears them again on unbind. The constructor performs every lookup at once.
 * unbind can run only once: it drops the target first, so a second call throws
 * IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class FootballGroundLayout_ViewBinding implements Unbinder {
  private FootballGroundLayout target;

  public FootballGroundLayout_ViewBinding(FootballGroundLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type.
    target.homeReserveGroup = Utils.findRequiredViewAsType(source, R.id.ground_reserve_players_home, "field 'homeReserveGroup'", ViewGroup.class);
    target.guestReserveGroup = Utils.findRequiredViewAsType(source, R.id.ground_reserve_players_guest, "field 'guestReserveGroup'", ViewGroup.class);
    target.lineUpLayout = Utils.findRequiredViewAsType(source, R.id.match_line_up_layout, "field 'lineUpLayout'", MatchLineUpLayout.class);
  }

  @Override
  public void unbind() {
    FootballGroundLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeReserveGroup = null;
    target.guestReserveGroup = null;
    target.lineUpLayout = null;
  }
}
