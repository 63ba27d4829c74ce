/*
 * A list item for one past match between teams. It works out the winner once at construction with
 * MatchExtensions.getWinner, so getWinner returns the stored value, and it always uses the history
 * match layout as its view type.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.TeamsMatchesHistory;
import ru.pelrorex.modules.match.legacy.api.model.Winner;
import ru.pelrorex.modules.match.legacy.util.MatchExtensions;

public class HistoryMatchItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_history_match;

    /**
     * Both fields are set only in the constructor, so the winner always matches the stored match.
     */
    private TeamsMatchesHistory.Match match;
    private Winner winner;

    public HistoryMatchItem(TeamsMatchesHistory.Match match) {
        this.match = match;
        this.winner = MatchExtensions.getWinner(match);
    }

    public TeamsMatchesHistory.Match getMatch() {
        return match;
    }

    public Winner getWinner() {
        return winner;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
