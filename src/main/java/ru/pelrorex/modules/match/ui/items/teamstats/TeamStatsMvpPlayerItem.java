/*
 * Player card in team stats with logo, name, stat label and score, whose layout is picked per
 * instance: the constructor takes a layout id such as VIEW_TYPE or VIEW_TYPE_BASKETBALL, and
 * getViewType returns it.
 */
package ru.pelrorex.modules.match.ui.items.teamstats;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

/**
 * Equality uses only playerName and the base item's equals, so cards for one name match despite
 * different scores; toString omits sportId.
 */
@EqualsAndHashCode(callSuper = true, of = "playerName")
@ToString(exclude = "sportId")
@Data
public class TeamStatsMvpPlayerItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_team_stats_mvp_player;
    public static final int VIEW_TYPE_BASKETBALL = R.layout.item_team_stats_mvp_basketball_player;

    public final int viewType;

    @Getter
    @Setter
    private long sportId;

    private long tagId;
    private String logoUrl;
    private String playerName;
    private String statLabel;
    private String score;

    public TeamStatsMvpPlayerItem(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The item id is tagId.
     */
    @Override
    public long getId() {
        return tagId;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
