/*
 * Copies the nine counts of PlayerStatFootballItem but extends Item directly; the layout resource
 * id is its view type, and @Data generates accessors, equality and toString.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import lombok.Data;
import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

@Data
public class PlayerStatFootballSummaryItem extends Item {
    public static final int VIEW_TYPE = R.layout.item_footbal_player_stat_summary;

    public int min;
    public int goals;
    public int goalsPasses;
    public int redCard;
    public int yellowCard;
    public int minV;
    public int minU;
    public int penalty;
    /**
     * As in the player row, nothing here computes this from goals and goalsPasses; the caller must
     * set it.
     */
    public int goalsPlusPasses;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
