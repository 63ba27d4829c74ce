/*
 * Connects the header's view fields to its layout by id and routes taps on each team logo to the
 * matching header method through debounced click listeners. The logo views are also kept in their
 * own fields so unbind can remove those listeners. A missing or wrongly typed view fails at bind
 * time with a message naming the field.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchHeaderView_ViewBinding implements Unbinder {
  private MatchHeaderView target;

  private View homeTeamLogoView;
  private View guestTeamLogoView;

  public MatchHeaderView_ViewBinding(final MatchHeaderView target, View source) {
    this.target = target;

    View view;
    // The view is looked up once untyped, cast for the field and reused for the listener, so the
    // field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.match_online_home_team_logo, "field 'homeTeamLogo' and method 'onHomeTeamClicked'");
    target.homeTeamLogo = Utils.castView(view, R.id.match_online_home_team_logo, "field 'homeTeamLogo'", ImageView.class);
    homeTeamLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHomeTeamClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.match_online_guest_team_logo, "field 'guestTeamLogo' and method 'onnGuestTeamClicked'");
    target.guestTeamLogo = Utils.castView(view, R.id.match_online_guest_team_logo, "field 'guestTeamLogo'", ImageView.class);
    guestTeamLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onnGuestTeamClicked();
      }
    });
    target.homeLastMatches = Utils.findRequiredViewAsType(source, R.id.home_last_matches, "field 'homeLastMatches'", LastMatchResultsView.class);
    target.guestLastMatches = Utils.findRequiredViewAsType(source, R.id.guest_last_matches, "field 'guestLastMatches'", LastMatchResultsView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.match_online_status, "field 'statusView'", MatchOnlineStatusView.class);
    // The divider is stored as a plain View, with no type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchHeaderView target = this.target;
    // A second unbind throws because the first call clears the target. The listeners are then
    // removed from the kept logo views, so taps no longer reach the header.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTeamLogo = null;
    target.guestTeamLogo = null;
    target.homeLastMatches = null;
    target.guestLastMatches = null;
    target.statusView = null;
    target.divider = null;

    homeTeamLogoView.setOnClickListener(null);
    homeTeamLogoView = null;
    guestTeamLogoView.setOnClickListener(null);
    guestTeamLogoView = null;
  }
}
