/*
 * A header row with no stats for the skater stats list, identified only by its layout resource id,
 * which serves as its view type. Every instance equals every other and hashes to 1, so any two
 * skater header rows compare as the same item.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerStatHockeyHeaderItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_hockey_player_header_stat;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerStatHockeyHeaderItem)) return false;
        final PlayerStatHockeyHeaderItem other = (PlayerStatHockeyHeaderItem) o;
        if (!other.canEqual(this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof PlayerStatHockeyHeaderItem;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which holds for every pair of instances.
        return 1;
    }

    @Override
    public String toString() {
        return "PlayerStatHockeyHeaderItem()";
    }
}
