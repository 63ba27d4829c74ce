/*
 * Wraps a MatchOnline as the header row of the match list, with one fixed layout id as its view
 * type.
 */
package ru.pelrorex.modules.match.ui.items.matchonline;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

import ru.pelrorex.modules.core.ui.items.SingleItem;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.MatchOnline;

/**
 * Implementing StickyHeader marks this row for the sticky-headers library, which pins such rows at
 * the top while the list scrolls.
 */
public class MatchHeaderItem extends SingleItem implements StickyHeader {

    public static final int VIEW_TYPE = R.layout.item_match_header;

    private MatchOnline matchOnline;

    public MatchHeaderItem(MatchOnline matchOnline) {
        this.matchOnline = matchOnline;
    }

    public MatchOnline getMatchOnline() {
        return matchOnline;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
