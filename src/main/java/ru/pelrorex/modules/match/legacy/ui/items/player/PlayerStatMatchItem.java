/*
 * A table row for one match in a player's statistics. The view type chosen at construction selects
 * the generic or the hockey layout, and the stat texts come from the inherited values. The match
 * id, date and teams are set afterwards; the match id is what a tap on the row reports.
 */
package ru.pelrorex.modules.match.legacy.ui.items.player;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableItem;

/**
 * One match of a player's statistics: date, teams and the player's numbers in it.
 */
public class PlayerStatMatchItem extends TableItem {

    public static final int VIEW_TYPE = R.layout.item_player_stat_match;
    public static final int VIEW_TYPE_HOCKEY = R.layout.hockey_item_player_stat_match;

    private final int viewType;
    /**
     * Zero until setMatchId runs; the holder passes it to onMatchClick as it is.
     */
    private long matchId;
    private String date;
    private String teams;

    public PlayerStatMatchItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTeams() {
        return teams;
    }

    public void setTeams(String teams) {
        this.teams = teams;
    }
}
