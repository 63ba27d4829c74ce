/*
 * Bundles a MatchOnline and its MatchOnlineState into the vote bar list row, with one fixed layout
 * id as its view type and no setters, so both values stay as constructed.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnlineState;

public class MatchVoteBarItem extends SingleItem {

    public static final int VIEW_TYPE = R.layout.item_match_vote_bar;

    private MatchOnline match;
    /**
     * The same pair MatchInfoItem carries, exposed here as getMatch and getMatchState.
     */
    private MatchOnlineState matchState;

    public MatchVoteBarItem(MatchOnline match, MatchOnlineState matchState) {
        this.match = match;
        this.matchState = matchState;
    }

    public MatchOnline getMatch() {
        return match;
    }

    public MatchOnlineState getMatchState() {
        return matchState;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
