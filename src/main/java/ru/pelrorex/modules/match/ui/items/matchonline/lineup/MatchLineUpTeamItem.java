/*
 * Row that heads one team's line-up, with a name and a home flag fixed at construction. It draws a
 * decoration before itself and none after.
 */
package ru.pelrorex.modules.match.ui.items.matchonline.lineup;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class MatchLineUpTeamItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_match_line_up_team;

    public final String teamName;
    /**
     * True for the home side, false for the guests.
     */
    public final boolean isHome;

    public MatchLineUpTeamItem(String teamName, boolean isHome) {
        this.teamName = teamName;
        this.isHome = isHome;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean shouldDrawDecorationBefore() {
        return true;
    }

    @Override
    public boolean shouldDrawDecorationAfter() {
        return false;
    }
}
