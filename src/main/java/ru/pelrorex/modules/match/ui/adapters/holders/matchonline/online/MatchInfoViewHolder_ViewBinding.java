/*
 * Assigns each of the seven text views of MatchInfoViewHolder from its layout id and types each
 * one as a TextView. It sets no click listeners, because the holder attaches its own. unbind nulls
 * the same seven fields and throws IllegalStateException on a second call.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.online;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchInfoViewHolder_ViewBinding implements Unbinder {
  private MatchInfoViewHolder target;

  public MatchInfoViewHolder_ViewBinding(MatchInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup fails when the holder is built if the id is absent or the view is not a
    // TextView, so a layout missing any of these ids cannot produce a holder.
    target.teamNames = Utils.findRequiredViewAsType(source, R.id.match_online_team_names, "field 'teamNames'", TextView.class);
    target.sameStageGameText = Utils.findRequiredViewAsType(source, R.id.match_online_same_stage_game, "field 'sameStageGameText'", TextView.class);
    target.matchTime = Utils.findRequiredViewAsType(source, R.id.match_online_time, "field 'matchTime'", TextView.class);
    target.tvChannels = Utils.findRequiredViewAsType(source, R.id.match_online_tv_channels, "field 'tvChannels'", TextView.class);
    target.tournamentText = Utils.findRequiredViewAsType(source, R.id.match_online_tournament, "field 'tournamentText'", TextView.class);
    target.stadiumText = Utils.findRequiredViewAsType(source, R.id.match_online_stadium, "field 'stadiumText'", TextView.class);
    target.refereeText = Utils.findRequiredViewAsType(source, R.id.match_online_referee, "field 'refereeText'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail at the check above.
    this.target = null;

    target.teamNames = null;
    target.sameStageGameText = null;
    target.matchTime = null;
    target.tvChannels = null;
    target.tournamentText = null;
    target.stadiumText = null;
    target.refereeText = null;
  }
}
