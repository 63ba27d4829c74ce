/*
 * Wires PlayerStatsFootballHolder's fields to views in the row. The numbered text views map as
 * minV text1, minU text2, min text3, goal text4, pen text5, goalPass text6 and gPlusP text7; the
 * card markers bind as plain Views, and the match info, team names, score background and score
 * text complete the set. Required lookups throw during construction when their view is absent.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class PlayerStatsFootballHolder_ViewBinding implements Unbinder {
    private PlayerStatsFootballHolder target;

    public PlayerStatsFootballHolder_ViewBinding(PlayerStatsFootballHolder target, View source) {
        this.target = target;

        // Optional lookups return null instead of throwing when the id is absent, so minV, minU,
        // pen and gPlusP can be null after binding.
        target.minV = Utils.findOptionalViewAsType(source, R.id.text1, "field 'minV'", TextView
                .class);
        target.minU = Utils.findOptionalViewAsType(source, R.id.text2, "field 'minU'", TextView
                .class);
        target.min = Utils.findRequiredViewAsType(source, R.id.text3, "field 'min'", TextView
                .class);
        target.goal = Utils.findRequiredViewAsType(source, R.id.text4, "field 'goal'", TextView
                .class);
        target.pen = Utils.findOptionalViewAsType(source, R.id.text5, "field 'pen'", TextView
                .class);
        target.goalPass = Utils.findRequiredViewAsType(source, R.id.text6, "field 'goalPass'",
                TextView.class);
        target.gPlusP = Utils.findOptionalViewAsType(source, R.id.text7, "field 'gPlusP'", TextView
                .class);
        // findRequiredView does no type check, which is why the card fields are plain View.
        target.yellowCard = Utils.findRequiredView(source, R.id.yellow_card, "field 'yellowCard'");
        target.redCard = Utils.findRequiredView(source, R.id.red_card, "field 'redCard'");
        target.matchInfo = Utils.findRequiredViewAsType(source, R.id.match_info, "field " +
                "'matchInfo'", TextView.class);
        target.teamNames = Utils.findRequiredViewAsType(source, R.id.team_names, "field " +
                "'teamNames'", TextView.class);
        target.scoreView = Utils.findRequiredViewAsType(source, R.id.score_bg, "field " +
                "'scoreView'", ScoreView.class);
        target.scoreMatch = Utils.findRequiredViewAsType(source, R.id.score_tv, "field " +
                "'scoreMatch'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayerStatsFootballHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the null check above with
        // IllegalStateException.
        this.target = null;

        // All thirteen bound fields are nulled, the optional ones included.
        target.minV = null;
        target.minU = null;
        target.min = null;
        target.goal = null;
        target.pen = null;
        target.goalPass = null;
        target.gPlusP = null;
        target.yellowCard = null;
        target.redCard = null;
        target.matchInfo = null;
        target.teamNames = null;
        target.scoreView = null;
        target.scoreMatch = null;
    }
}
