/*
 * Connects the legend holder's text field to the view with id legend_text when constructed, and
 * clears that field in unbind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.tournament;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchTournamentLegendViewHolder_ViewBinding implements Unbinder {
    private MatchTournamentLegendViewHolder target;

    public MatchTournamentLegendViewHolder_ViewBinding(MatchTournamentLegendViewHolder target, View source) {
        this.target = target;

        // The required lookup throws if the view is absent or is not a TextView, so a mismatched
        // layout fails at construction.
        target.legendText = Utils.findRequiredViewAsType(source, R.id.legend_text, "field 'legendText'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchTournamentLegendViewHolder target = this.target;
        // The first unbind nulls target, so a second call throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.legendText = null;
        }
    }
}
