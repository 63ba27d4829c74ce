/*
 * Section label row in a team stats list; equality compares the label string and also requires the
 * base item's equality.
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
public class TeamStatsSectionItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_stats_section;

    private String label;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
