/*
 * Holds a match together with a TeamsMatchesHistory for one board row with a fixed layout id; all
 * three values are set once in the constructor and never changed.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.TeamsMatchesHistory;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;

public class MatchesHistoryBoardItem extends SingleItem {

    public static final int VIEW_TYPE = R.layout.item_online_matches_history_board;

    private MatchOnline match;
    private TeamsMatchesHistory matchesHistory;
    /**
     * Decided by the caller, not derived here from matchesHistory; read back through
     * showMoreButton().
     */
    private boolean showMoreButton;

    public MatchesHistoryBoardItem(MatchOnline match, TeamsMatchesHistory matchesHistory, boolean showMoreButton) {
        this.match = match;
        this.matchesHistory = matchesHistory;
        this.showMoreButton = showMoreButton;
    }

    public MatchOnline getMatch() {
        return match;
    }

    public TeamsMatchesHistory getMatchesHistory() {
        return matchesHistory;
    }

    public boolean showMoreButton() {
        return showMoreButton;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
