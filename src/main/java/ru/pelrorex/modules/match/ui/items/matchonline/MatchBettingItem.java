/*
 * Wraps one MatchBetting record as a list item; its view type is a layout resource id chosen from
 * the bookmaker id.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.entities.matchonline.MatchBetting;

public class MatchBettingItem extends SingleItem {

    public static final int VIEW_TYPE_WINLINE = R.layout.item_match_betting_winline;
    public static final int VIEW_TYPE_FONBET = R.layout.item_match_betting_fonbet;

    private MatchBetting matchBetting;

    public MatchBettingItem(MatchBetting matchBetting) {
        this.matchBetting = matchBetting;
    }

    public MatchBetting getMatchBetting() {
        return matchBetting;
    }

    @Override
    public int getViewType() {
        // Id 3 gives the WINLINE layout; any other id, 44 included, gives the FONBET layout, so no
        // id is left without a view.
        if (matchBetting.getBookmakerId() == 3) {
            return VIEW_TYPE_WINLINE;
        } else if (matchBetting.getBookmakerId() == 44) {
            return VIEW_TYPE_FONBET;
        }
        return VIEW_TYPE_FONBET;
    }
}
