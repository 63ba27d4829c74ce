/*
 * Holds one basketball player row of three int counts, each zero until set, and returns its layout
 * id as its view type; Lombok's @Data adds accessors, equals, hashCode and toString over them.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import lombok.Data;
import ru.pelrorex.modules.match.R;

@Data
public class PlayerStatBasketballItem extends PlayerStatItem {
    public static final int VIEW_TYPE = R.layout.item_basketball_player_stat;

    public int min;
    public int scors;
    public int passes;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
