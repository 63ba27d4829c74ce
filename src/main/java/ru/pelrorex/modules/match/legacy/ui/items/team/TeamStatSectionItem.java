/*
 * A section row of a team's statistics. The view type picks one of four header layouts: football
 * or hockey, players or goalkeepers. Both constructors pass it, with a total flag, to the table
 * section base.
 */
package ru.pelrorex.modules.match.legacy.ui.items.team;

import ru.pelrorex.modules.match.R;
import ru.pelrorex.modules.match.legacy.ui.items.table.TableSectionItem;

/**
 * Header or total row of a section of a team's statistics.
 */
public class TeamStatSectionItem extends TableSectionItem {

    public static final int VIEW_TYPE_FOOTBALL_PLAYER = R.layout.item_team_stat_football_player_section;
    public static final int VIEW_TYPE_FOOTBALL_GOALKEEPER = R.layout.item_team_stat_football_goalkeeper_section;
    public static final int VIEW_TYPE_HOCKEY_PLAYER = R.layout.item_team_stat_hockey_player_section;
    public static final int VIEW_TYPE_HOCKEY_GOALKEEPER = R.layout.item_team_stat_hockey_goalkeeper_section;

    public TeamStatSectionItem(int viewType) {
        // The one-argument form builds a non-total row; it is the same as passing false.
        this(viewType, false);
    }

    public TeamStatSectionItem(int viewType, boolean total) {
        super(viewType, total);
    }
}
