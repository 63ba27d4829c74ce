package ru.pelrorex.modules.match.ui.items.teamtable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * One team's row of a standings table. The view type picks the row layout: a team page's table,
 * a tournament's table, or a KHL/NHL table with overtime columns.
 */
@EqualsAndHashCode(callSuper = true)
@ToString
@Data
public class TableItem extends Item {

    public static final int VIEW_TYPE_TEAM = R.layout.item_table_team;
    public static final int VIEW_TYPE_TOURNAMENT = R.layout.item_table_tournament;
    public static final int VIEW_TYPE_TOURNAMENT_KHL_NHL = R.layout.item_table_tournament_khl_nhl;

    /**
     * Set once in the constructor and returned as the view type; pass one of the VIEW_TYPE
     * constants.
     */
    private final int viewType;

    private int tagId;
    /**
     * Resolved colour of the zone marker (already a colour value, not a resource id).
     */
    private int color;
    private String teamLogo;
    private String teamName;
    private int place;
    private int gamesPlayed;
    private int gamesWon;
    private int gamesDraw;
    private int gamesLost;
    private int gamesWinsOtTotal;
    private int gamesLostOtTotal;
    private int goals;
    private int concededGoals;
    private int points;

    public TableItem(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public long getId() {
        // The row's id is its tag id, widened from int to long, not Item's own id.
        return tagId;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
