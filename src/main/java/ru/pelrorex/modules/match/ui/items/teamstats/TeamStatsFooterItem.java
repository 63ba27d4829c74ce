/*
 * Footer row of a team stats list holding one text; Lombok equality compares that text and also
 * requires the base item's equals to hold.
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
public class TeamStatsFooterItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_stats_footer;

    private String footerText;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
