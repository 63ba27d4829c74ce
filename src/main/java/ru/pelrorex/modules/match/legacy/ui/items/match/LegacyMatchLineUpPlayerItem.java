/*
 * A lineup player row whose layout id is passed in by the caller. The three constants give the
 * hockey skater, hockey goalkeeper and football layouts. The mutable odd flag lets alternating
 * rows be told apart.
 */
package ru.pelrorex.modules.match.legacy.ui.items.match;

import ru.pelrorex.modules.match.legacy.ui.items.PlayerItemBase;

public class LegacyMatchLineUpPlayerItem extends PlayerItemBase {

    public static final int VIEW_TYPE_HOCKEY_PLAYER = ru.pelrorex.modules.match.R.layout.hockey_item_match_lineup_player;
    public static final int VIEW_TYPE_HOCKEY_GOALKEEPER = ru.pelrorex.modules.match.R.layout.hockey_item_match_lineup_goalkeeper;
    public static final int VIEW_TYPE_FOOTBALL = ru.pelrorex.modules.match.R.layout.football_item_match_lineup_player;

    /**
     * getViewType returns any id passed in unchanged; nothing checks it against the constants.
     */
    private final int viewType;
    private boolean odd;

    public LegacyMatchLineUpPlayerItem(int viewType) {
        this.viewType = viewType;
    }

    public boolean isOdd() {
        return odd;
    }

    public void setOdd(boolean odd) {
        this.odd = odd;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
