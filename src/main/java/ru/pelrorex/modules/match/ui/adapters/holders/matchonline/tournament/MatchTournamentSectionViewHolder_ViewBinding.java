/*
 * Connects the section holder's name field to the view with id section_name when constructed, and
 * clears that field in unbind.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.tournament;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.pelrorex.modules.match.R;

public class MatchTournamentSectionViewHolder_ViewBinding implements Unbinder {
    private MatchTournamentSectionViewHolder target;

    public MatchTournamentSectionViewHolder_ViewBinding(MatchTournamentSectionViewHolder target, View source) {
        this.target = target;

        // The required lookup throws if the view is missing or has another type, so a mismatched
        // layout fails at construction.
        target.sectionName = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'sectionName'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchTournamentSectionViewHolder target = this.target;
        // The first unbind nulls target, so any repeated call throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.sectionName = null;
        }
    }
}
