/*
 * Football player row in team stats, adding matches, goals, passes and a goals-and-passes count to
 * the base player fields; equality also runs the parent's tag-id check.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.match.R;

@EqualsAndHashCode(callSuper = true)
@ToString
@Data
public class TeamStatsFootballPlayerItem extends TeamStatsPlayerItem {

    public static final int VIEW_TYPE = R.layout.item_team_stats_football_player;

    private int matches;
    private int goals;
    private int passes;
    private int goalsAndPasses;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
