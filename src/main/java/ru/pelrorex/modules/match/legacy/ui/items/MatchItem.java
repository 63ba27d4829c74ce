/*
 * Wraps a Match for list display under a view type chosen by the caller, usually one of the three
 * layout ids declared here, and reports the match id as its item id. It draws a decoration after
 * itself but not before.
 */
package ru.pelrorex.modules.match.legacy.ui.items;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.api.model.Match;

public class MatchItem extends Item {

    public static final int VIEW_TYPE_HEAD = R.layout.item_games_head;
    public static final int VIEW_TYPE_MATCH = R.layout.item_games_match;
    public static final int VIEW_TYPE_INDEX_PAGE_MATCH = R.layout.item_match_index_page;

    private final Match match;
    private final int viewType;
    /**
     * Asks for a one-off star animation on the next bind; it starts as false and is the only state
     * that changes after construction.
     */
    private boolean animateStar;

    public MatchItem(int viewType, Match match) {
        this.viewType = viewType;
        this.match = match;
    }

    @Override
    public long getId() {
        return match.getId();
    }

    @Override
    public boolean shouldDrawDecorationBefore() {
        return false;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return true;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public Match getMatch() {
        return match;
    }

    public boolean isAnimateStar() {
        return animateStar;
    }

    public void setAnimateStar(boolean animateStar) {
        this.animateStar = animateStar;
    }
}
