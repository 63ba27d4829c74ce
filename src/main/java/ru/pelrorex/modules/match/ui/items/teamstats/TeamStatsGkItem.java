/*
 * Goalkeeper row in team stats, adding matches, whiteWhashMatches and concededGoals counts to the
 * base player's tag id, number and name; equality also runs the parent's tag-id check.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.match.R;

@EqualsAndHashCode(callSuper = true)
@ToString
@Data
public class TeamStatsGkItem extends TeamStatsPlayerItem {

    public static final int VIEW_TYPE = R.layout.item_team_stats_goalkeeper;

    private int matches;
    private int whiteWhashMatches;
    private int concededGoals;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
