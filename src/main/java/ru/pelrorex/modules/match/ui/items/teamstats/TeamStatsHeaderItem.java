/*
 * Header row of a team stats list carrying one header string; Lombok equality compares that string
 * and also requires the base item's equals.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@EqualsAndHashCode(callSuper = true)
@ToString
@Data
public class TeamStatsHeaderItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_stats_header;

    private String header;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
