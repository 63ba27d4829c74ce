/*
 * Connects PlayerStatsHockeyGkSummaryHolder.min to R.id.text1 and nulls it on unbind. The lookup
 * is required, so a missing view or one of another type fails at construction.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerStatsHockeyGkSummaryHolder_ViewBinding implements Unbinder {
  private PlayerStatsHockeyGkSummaryHolder target;

  public PlayerStatsHockeyGkSummaryHolder_ViewBinding(PlayerStatsHockeyGkSummaryHolder target,
      View source) {
    this.target = target;

    target.min = Utils.findRequiredViewAsType(source, R.id.text1, "field 'min'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerStatsHockeyGkSummaryHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.min = null;
  }
}
