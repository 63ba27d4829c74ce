/*
 * Holds a totals row of goalkeeper stats as a plain Item with no match data, shown with the
 * goalkeeper summary layout. Its four int stats are public fields with getters and setters. The
 * last stat is named missedGoals, where the per-match goalkeeper item uses conceededGoals.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerStatHockeyGkSummaryItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_hockey_gk_player_stat_summary;

    public int min;
    public int mathes;
    public int sMatches;
    public int missedGoals;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public int getMin() {
        return min;
    }

    public int getMathes() {
        return mathes;
    }

    public int getSMatches() {
        return sMatches;
    }

    public int getMissedGoals() {
        return missedGoals;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMathes(int mathes) {
        this.mathes = mathes;
    }

    public void setSMatches(int sMatches) {
        this.sMatches = sMatches;
    }

    public void setMissedGoals(int missedGoals) {
        this.missedGoals = missedGoals;
    }

    public String toString() {
        return "PlayerStatHockeyGkSummaryItem(min=" + this.getMin() + ", mathes=" + this.getMathes() + ", sMatches=" + this.getSMatches() + ", missedGoals=" + this.getMissedGoals() + ")";
    }

    /**
     * Equal only to another summary item whose canEqual accepts this one and whose four stats all
     * match, so any setter call can change the outcome.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerStatHockeyGkSummaryItem)) return false;
        final PlayerStatHockeyGkSummaryItem other = (PlayerStatHockeyGkSummaryItem) o;
        if (!other.canEqual(this)) return false;
        if (this.getMin() != other.getMin()) return false;
        if (this.getMathes() != other.getMathes()) return false;
        if (this.getSMatches() != other.getSMatches()) return false;
        if (this.getMissedGoals() != other.getMissedGoals()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PlayerStatHockeyGkSummaryItem;
    }

    /**
     * Uses the same 59-multiplier fold, in the same field order, as the per-match goalkeeper item,
     * so equal stats in both types give the same hash even though equals keeps the two types
     * apart.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getMin();
        result = result * PRIME + this.getMathes();
        result = result * PRIME + this.getSMatches();
        result = result * PRIME + this.getMissedGoals();
        return result;
    }
}
