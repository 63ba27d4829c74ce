/*
 * Wires PlayerStatsBasketballHolder's package-private fields to views in the row: min to text1,
 * score to text2, pass to text3, plus the match info, team names, score background and score text.
 * Every lookup is required, so a layout missing any of these ids, or holding the wrong type there,
 * makes ButterKnife throw while the binding is constructed.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.ui.views.match.ScoreView;

public class PlayerStatsBasketballHolder_ViewBinding implements Unbinder {
    /**
     * Kept until unbind, which both clears it and uses it to guard against a second call.
     */
    private PlayerStatsBasketballHolder target;

    public PlayerStatsBasketballHolder_ViewBinding(PlayerStatsBasketballHolder target, View source) {
        this.target = target;

        target.min = Utils.findRequiredViewAsType(source, R.id.text1, "field 'min'", TextView.class
        );
        target.score = Utils.findRequiredViewAsType(source, R.id.text2, "field 'score'", TextView
                .class);
        target.pass = Utils.findRequiredViewAsType(source, R.id.text3, "field 'pass'", TextView
                .class);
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
        PlayerStatsBasketballHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.min = null;
        target.score = null;
        target.pass = null;
        target.matchInfo = null;
        target.teamNames = null;
        target.scoreView = null;
        target.scoreMatch = null;
    }
}
