/*
 * A header row with no stats for the goalkeeper stats list. Its layout resource id serves as its
 * view type, every instance equals every other, and every instance hashes to 1, so any two
 * goalkeeper header rows compare as the same item.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerStatHockeyGkHeaderItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_hockey_gk_player_header_stat;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerStatHockeyGkHeaderItem)) return false;
        final PlayerStatHockeyGkHeaderItem other = (PlayerStatHockeyGkHeaderItem) o;
        // canEqual is asked of the other object, so a subclass that overrides it can refuse
        // equality in both directions.
        if (!other.canEqual(this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PlayerStatHockeyGkHeaderItem;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "PlayerStatHockeyGkHeaderItem()";
    }
}
