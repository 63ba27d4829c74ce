package ru.pelrorex.modules.match.legacy.ui.items.match;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * The tournament of a match, with its logo, above the tournament table.
 */
public class MatchTournamentItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_tournament;

    public final String name;
    public final String logoUrl;

    /**
     * The logo URL may be null; the tournament fragment passes null.
     */
    public MatchTournamentItem(long id, String name, String logoUrl) {
        super(id);
        this.name = name;
        this.logoUrl = logoUrl;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
