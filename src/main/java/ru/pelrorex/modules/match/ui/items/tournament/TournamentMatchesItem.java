package ru.pelrorex.modules.match.ui.items.tournament;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Teaser row of a tournament's feed: today's matches as swipeable pages; selectedMatch is the page
 * the user last swiped to.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TournamentMatchesItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_tournament_matches;

    /**
     * Starts empty, not null; list order is page order.
     */
    private List<TournamentMatchPagerItem> matches = new ArrayList<>();
    /**
     * Index into matches; it starts at 0, the first page.
     */
    private int selectedMatch;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
