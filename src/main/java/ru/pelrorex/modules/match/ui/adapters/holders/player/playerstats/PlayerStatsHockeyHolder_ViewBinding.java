/*
 * Binds the ten views of the skater hockey row into PlayerStatsHockeyHolder and nulls them on
 * unbind. Seven lookups are required and fail when the id is missing or the view has another type.
 * text4 to text6 are looked up optionally, so a layout without them leaves score, diff and
 * shtrafRime null instead of failing.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class PlayerStatsHockeyHolder_ViewBinding implements Unbinder {
  private PlayerStatsHockeyHolder target;

  public PlayerStatsHockeyHolder_ViewBinding(PlayerStatsHockeyHolder target, View source) {
    this.target = target;

    target.min = Utils.findRequiredViewAsType(source, R.id.text1, "field 'min'", TextView.class);
    target.goal = Utils.findRequiredViewAsType(source, R.id.text2, "field 'goal'", TextView.class);
    target.goalPass = Utils.findRequiredViewAsType(source, R.id.text3, "field 'goalPass'", TextView.class);
    // findOptionalViewAsType returns null when the id is absent but still checks the type when it
    // is present.
    target.score = Utils.findOptionalViewAsType(source, R.id.text4, "field 'score'", TextView.class);
    target.diff = Utils.findOptionalViewAsType(source, R.id.text5, "field 'diff'", TextView.class);
    target.shtrafRime = Utils.findOptionalViewAsType(source, R.id.text6, "field 'shtrafRime'", TextView.class);
    target.matchInfo = Utils.findRequiredViewAsType(source, R.id.match_info, "field 'matchInfo'", TextView.class);
    target.teamNames = Utils.findRequiredViewAsType(source, R.id.team_names, "field 'teamNames'", TextView.class);
    // score_bg must be a ScoreView for setMatchInfo.
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_bg, "field 'scoreView'", ScoreView.class);
    target.scoreMatch = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreMatch'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerStatsHockeyHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.min = null;
    target.goal = null;
    target.goalPass = null;
    target.score = null;
    target.diff = null;
    target.shtrafRime = null;
    target.matchInfo = null;
    target.teamNames = null;
    target.scoreView = null;
    target.scoreMatch = null;
  }
}
