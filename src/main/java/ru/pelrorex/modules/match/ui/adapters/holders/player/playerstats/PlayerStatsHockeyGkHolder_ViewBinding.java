/*
 * Looks up the six views of the goalkeeper row by id and stores them in
 * PlayerStatsHockeyGkHolder's package-private fields, then nulls each of them on unbind. Every
 * lookup is required, so construction fails if the layout lacks any of these ids or holds a
 * different view class.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class PlayerStatsHockeyGkHolder_ViewBinding implements Unbinder {
  private PlayerStatsHockeyGkHolder target;

  public PlayerStatsHockeyGkHolder_ViewBinding(PlayerStatsHockeyGkHolder target, View source) {
    this.target = target;

    target.min = Utils.findRequiredViewAsType(source, R.id.text1, "field 'min'", TextView.class);
    target.missed = Utils.findRequiredViewAsType(source, R.id.text2, "field 'missed'", TextView.class);
    target.matchInfo = Utils.findRequiredViewAsType(source, R.id.match_info, "field 'matchInfo'", TextView.class);
    target.teamNames = Utils.findRequiredViewAsType(source, R.id.team_names, "field 'teamNames'", TextView.class);
    // score_bg must be a ScoreView, the custom view that setMatchInfo receives, not a plain
    // TextView.
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_bg, "field 'scoreView'", ScoreView.class);
    target.scoreMatch = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreMatch'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerStatsHockeyGkHolder target = this.target;
    // Guards against unbinding twice; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.min = null;
    target.missed = null;
    target.matchInfo = null;
    target.teamNames = null;
    target.scoreView = null;
    target.scoreMatch = null;
  }
}
