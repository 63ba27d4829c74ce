/*
 * Holds nine int counts for one football player row, each zero until set; @Data supplies
 * accessors, equals, hashCode and toString over them, and the layout id is the view type.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import lombok.Data;
import ru.pelrorex.modules.match.R;

@Data
public class PlayerStatFootballItem extends PlayerStatItem {
    public static final int VIEW_TYPE = R.layout.item_football_player_stat;

    public int min;
    public int goals;
    public int goalsPasses;
    public int redCard;
    public int yellowCard;
    public int minV;
    public int minU;
    public int penalty;
    /**
     * This is stored on its own and not derived from goals and goalsPasses here, so whoever fills
     * the item must set it.
     */
    public int goalsPlusPasses;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
