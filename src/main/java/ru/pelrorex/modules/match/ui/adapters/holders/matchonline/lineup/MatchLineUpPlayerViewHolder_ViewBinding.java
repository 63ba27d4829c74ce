/*
 * Assigns the six player-row views to the holder's fields and fails if any id is missing or has
 * the wrong type. Unbind clears all six, and calling it a second time throws.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.lineup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchLineUpPlayerViewHolder_ViewBinding implements Unbinder {
  private MatchLineUpPlayerViewHolder target;

  public MatchLineUpPlayerViewHolder_ViewBinding(MatchLineUpPlayerViewHolder target, View source) {
    this.target = target;

    target.number = Utils.findRequiredViewAsType(source, R.id.player_number, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.player_name, "field 'name'", TextView.class);
    target.card = Utils.findRequiredView(source, R.id.player_card, "field 'card'");
    target.minutes = Utils.findRequiredViewAsType(source, R.id.player_minutes, "field 'minutes'", TextView.class);
    // Goals are read from the second stat column and assists from the third, so swapping these ids
    // swaps the columns shown.
    target.goals = Utils.findRequiredViewAsType(source, R.id.player_second_stat, "field 'goals'", TextView.class);
    target.assists = Utils.findRequiredViewAsType(source, R.id.player_third_stat, "field 'assists'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchLineUpPlayerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes the check above reject any later unbind.
    this.target = null;

    target.number = null;
    target.name = null;
    target.card = null;
    target.minutes = null;
    target.goals = null;
    target.assists = null;
  }
}
