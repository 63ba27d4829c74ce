/*
 * Wraps one MatchStatisticInfo as a list row with a single fixed layout id as its view type; the
 * info object is stored as given and returned by getMatchInfo().
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchStatisticInfo;

public class MatchStatisticInfoItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_statistic_info;

    private MatchStatisticInfo matchInfo;

    public MatchStatisticInfoItem(MatchStatisticInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public MatchStatisticInfo getMatchInfo() {
        return matchInfo;
    }
}
