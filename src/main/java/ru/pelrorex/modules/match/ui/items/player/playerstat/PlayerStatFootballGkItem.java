/*
 * Holds one football goalkeeper row of four int counts, each zero until set, and returns its
 * layout id as its view type; @Data generates accessors, equality and toString.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import lombok.Data;
import ru.pelrorex.modules.match.R;

@Data
public class PlayerStatFootballGkItem extends PlayerStatItem {
    public static final int VIEW_TYPE = R.layout.item_football_gk_player_stat;

    public int min;
    public int redCards;
    public int yellowCards;
    public int concededGoals;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
