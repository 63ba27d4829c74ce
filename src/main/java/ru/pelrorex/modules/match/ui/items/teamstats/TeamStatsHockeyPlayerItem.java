/*
 * Hockey player row in team stats, adding matches, goals and passes counts to the base player's
 * fields; equality combines these with the parent's tag-id comparison.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.match.R;

@EqualsAndHashCode(callSuper = true)
@ToString
@Data
public class TeamStatsHockeyPlayerItem extends TeamStatsPlayerItem {

    public static final int VIEW_TYPE = R.layout.item_team_stats_hockey_player;

    private int matches;
    private int goals;
    private int passes;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
