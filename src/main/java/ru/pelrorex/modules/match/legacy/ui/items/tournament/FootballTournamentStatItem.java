/*
 * A tournament player-statistics list item that always reports the fouls row layout as its view
 * type and carries a statistic type set after construction.
 */
package ru.pelrorex.modules.match.legacy.ui.items.tournament;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.entities.TournamentStatTypes;

public class FootballTournamentStatItem extends TournamentStatPlayerItem {

    public static final int VIEW_TYPE = R.layout.item_tournament_stat_player_fouls;

    /**
     * Null until setType is called; no default is assigned.
     */
    private TournamentStatTypes type;

    public TournamentStatTypes getType() {
        return type;
    }

    public void setType(TournamentStatTypes type) {
        this.type = type;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
