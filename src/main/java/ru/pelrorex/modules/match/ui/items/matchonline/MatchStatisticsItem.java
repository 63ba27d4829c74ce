/*
 * Pairs a MatchOnline with its MatchStatistics as one list row with a fixed layout id. Unlike the
 * data fields, the animate flag is mutable, so callers can switch it off on an existing item
 * instead of building a new one.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatistics;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;

public class MatchStatisticsItem extends SingleItem {

    public static final int VIEW_TYPE = R.layout.item_match_online_statistic;

    private MatchOnline matchOnline;
    private MatchStatistics matchStatistics;
    private boolean animate;

    public MatchStatisticsItem(MatchOnline matchOnline, MatchStatistics matchStatistics, boolean animate) {
        this.matchOnline = matchOnline;
        this.matchStatistics = matchStatistics;
        this.animate = animate;
    }

    public MatchOnline getMatchOnline() {
        return matchOnline;
    }

    public MatchStatistics getMatchStatistics() {
        return matchStatistics;
    }

    public boolean animate() {
        return animate;
    }

    /**
     * The only setter; matchOnline and matchStatistics stay as passed to the constructor.
     */
    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
