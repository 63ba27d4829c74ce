/*
 * Summary row of team stats with a matches value and two further stats, each paired with a display
 * label, all as strings. Equality and hash use only matches plus the base item's equals, so
 * differing stats or labels alone do not make rows unequal.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@EqualsAndHashCode(callSuper = true, of = "matches")
@ToString
@Data
public class TeamStatsSummaryItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_stats_summary;

    private String matchesLabel;
    private String matches;

    private String stat1Label;
    private String stat1;

    private String stat2Label;
    private String stat2;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
