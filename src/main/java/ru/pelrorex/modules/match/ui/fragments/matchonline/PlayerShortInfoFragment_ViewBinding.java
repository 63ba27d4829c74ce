/*
 * ButterKnife binding that finds each view of the player card by id in the inflated layout, casts
 * it into the fragment's fields, and routes taps on the photo and the name to onPlayerClicked;
 * unbind undoes all of it.
 */
package ru.pelrorex.modules.match.ui.fragments.matchonline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.PlayerSeasonStatView;

public class PlayerShortInfoFragment_ViewBinding implements Unbinder {
  private PlayerShortInfoFragment target;

  private View photoView;

  private View nameView;

  public PlayerShortInfoFragment_ViewBinding(final PlayerShortInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onPlayerClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    photoView = view;
    // The debouncing listener filters repeated rapid taps, so one quick double tap starts the
    // player screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onPlayerClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerClicked();
      }
    });
    target.teamAndAmplua = Utils.findRequiredViewAsType(source, R.id.team_and_amplua, "field 'teamAndAmplua'", TextView.class);
    target.parameters = Utils.findRequiredViewAsType(source, R.id.parameters, "field 'parameters'", TextView.class);
    target.currentGameStatsLayout = Utils.findRequiredView(source, R.id.current_game_stats_layout, "field 'currentGameStatsLayout'");
    target.currentGameStats = Utils.findRequiredViewAsType(source, R.id.current_game_stats, "field 'currentGameStats'", TextView.class);
    target.playerSeasonStatView = Utils.findRequiredViewAsType(source, R.id.player_season_stat_view, "field 'playerSeasonStatView'", PlayerSeasonStatView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress, "field 'mProgressView'");
  }

  @Override
  public void unbind() {
    PlayerShortInfoFragment target = this.target;
    // A second unbind throws, since the cleared target marks the binding as finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views and makes the fragment's null checks on mProgressView
    // see that no view is bound.
    target.photo = null;
    target.name = null;
    target.teamAndAmplua = null;
    target.parameters = null;
    target.currentGameStatsLayout = null;
    target.currentGameStats = null;
    target.playerSeasonStatView = null;
    target.mProgressView = null;

    photoView.setOnClickListener(null);
    photoView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}
