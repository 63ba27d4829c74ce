/*
 * A player row of a team's statistics. The view type given at construction picks one of four
 * layouts: football or hockey, outfield player or goalkeeper. Number, name, flags and stat values
 * come from the player base; the odd flag marks rows for striping.
 */
package ru.pelrorex.modules.match.legacy.ui.items.team;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.PlayerItemBase;

/**
 * A player's or goalkeeper's row of a team's statistics; odd rows are striped.
 */
public class TeamStatPlayerItem extends PlayerItemBase {

    public static final int VIEW_TYPE_FOOTBALL_PLAYER = R.layout.item_team_stat_football_player;
    public static final int VIEW_TYPE_FOOTBALL_GOALKEEPER = R.layout.item_team_stat_football_goalkeeper;
    public static final int VIEW_TYPE_HOCKEY_PLAYER = R.layout.item_team_stat_hockey_player;
    public static final int VIEW_TYPE_HOCKEY_GOALKEEPER = R.layout.item_team_stat_hockey_goalkeeper;

    private final int viewType;
    /**
     * False until setOdd runs; the item does not derive it from its position, so the caller must
     * set it for each row.
     */
    private boolean odd;

    public TeamStatPlayerItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public boolean isOdd() {
        return odd;
    }

    public void setOdd(boolean odd) {
        this.odd = odd;
    }
}
