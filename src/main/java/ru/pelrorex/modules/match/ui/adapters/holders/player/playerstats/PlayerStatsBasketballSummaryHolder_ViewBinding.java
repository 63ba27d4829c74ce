/*
 * Binds the summary holder's only field, min, to the required text1 view; unbind clears it and
 * throws IllegalStateException if called a second time.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerStatsBasketballSummaryHolder_ViewBinding implements Unbinder {
    private PlayerStatsBasketballSummaryHolder target;

    public PlayerStatsBasketballSummaryHolder_ViewBinding(PlayerStatsBasketballSummaryHolder
                                                                  target, View source) {
        this.target = target;

        // Required lookup: a layout without a TextView at text1 fails here during ButterKnife.bind
        // rather than later in bindData.
        target.min = Utils.findRequiredViewAsType(source, R.id.text1, "field 'min'", TextView.class
        );
    }

    @Override
    public void unbind() {
        PlayerStatsBasketballSummaryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.min = null;
    }
}
