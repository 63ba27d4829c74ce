/*
 * Basketball player row in team stats, adding matches played, total points and average points to
 * the base player's tag id, number and name.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.Data;
import lombok.ToString;
import ru.pelrorex.modules.match.R;

@ToString
@Data
public class TeamStatsBasketballPlayerItem extends TeamStatsPlayerItem {

    public static final int VIEW_TYPE = R.layout.item_team_stats_basketball_player;

    private int matches;
    private double pointsAvg;
    private int points;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
