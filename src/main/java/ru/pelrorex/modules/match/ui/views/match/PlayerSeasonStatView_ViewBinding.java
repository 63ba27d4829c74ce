/*
 * Finds the five stat TextViews of a PlayerSeasonStatView by id and assigns them to its fields.
 * Unbind nulls those fields and the held target. Any missing view fails during construction, and a
 * second unbind throws IllegalStateException.
 */
package ru.pelrorex.modules.match.ui.views.match;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerSeasonStatView_ViewBinding implements Unbinder {
  private PlayerSeasonStatView target;

  public PlayerSeasonStatView_ViewBinding(PlayerSeasonStatView target, View source) {
    this.target = target;

    // Each lookup is required and checked against the TextView type, so a layout without one of
    // these ids fails here rather than at bind.
    target.firstStat = Utils.findRequiredViewAsType(source, R.id.player_first_stat, "field 'firstStat'", TextView.class);
    target.secondStatName = Utils.findRequiredViewAsType(source, R.id.player_second_stat_name, "field 'secondStatName'", TextView.class);
    target.secondStat = Utils.findRequiredViewAsType(source, R.id.player_second_stat, "field 'secondStat'", TextView.class);
    target.thirdStatName = Utils.findRequiredViewAsType(source, R.id.player_third_stat_name, "field 'thirdStatName'", TextView.class);
    target.thirdStat = Utils.findRequiredViewAsType(source, R.id.player_third_stat, "field 'thirdStat'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerSeasonStatView target = this.target;
    // The target is cleared before the fields, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstStat = null;
    target.secondStatName = null;
    target.secondStat = null;
    target.thirdStatName = null;
    target.thirdStat = null;
  }
}
