/*
 * Holder exposing one package-visible section-name TextView, which its companion binding class
 * fills and clears.
 */
package ru.pelrorex.modules.match.ui.adapters.holders.matchonline.tournament;

import android.widget.TextView;

import ru.pelrorex.modules.core.ui.holders.BaseItemHolder;

public class MatchTournamentSectionViewHolder extends BaseItemHolder<Object>  {
    TextView sectionName;

    protected MatchTournamentSectionViewHolder() {
        super(null);
    }
}
