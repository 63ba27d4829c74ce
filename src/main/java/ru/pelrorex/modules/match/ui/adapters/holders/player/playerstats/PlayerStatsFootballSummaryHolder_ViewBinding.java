/*
 * Connects PlayerStatsFootballSummaryHolder.min to R.id.text1 in the row and clears it again on
 * unbind. findRequiredViewAsType fails if that view is missing or has another type.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerStatsFootballSummaryHolder_ViewBinding implements Unbinder {
  private PlayerStatsFootballSummaryHolder target;

  public PlayerStatsFootballSummaryHolder_ViewBinding(PlayerStatsFootballSummaryHolder target,
      View source) {
    this.target = target;

    target.min = Utils.findRequiredViewAsType(source, R.id.text1, "field 'min'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerStatsFootballSummaryHolder target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.min = null;
  }
}
