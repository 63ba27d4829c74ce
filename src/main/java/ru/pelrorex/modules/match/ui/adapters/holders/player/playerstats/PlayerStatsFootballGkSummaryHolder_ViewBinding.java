/*
 * Binds the goalkeeper summary holder's min field to the required text1 view and clears it on
 * unbind, which throws IllegalStateException when run twice.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.player.playerstats;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class PlayerStatsFootballGkSummaryHolder_ViewBinding implements Unbinder {
    private PlayerStatsFootballGkSummaryHolder target;

    public PlayerStatsFootballGkSummaryHolder_ViewBinding(PlayerStatsFootballGkSummaryHolder
                                                            target, View source) {
        this.target = target;

        target.min = Utils.findRequiredViewAsType(source, R.id.text1, "field 'min'", TextView.class
        );
    }

    @Override
    public void unbind() {
        PlayerStatsFootballGkSummaryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, bindData must not run on the holder, since min is then null.
        target.min = null;
    }
}
