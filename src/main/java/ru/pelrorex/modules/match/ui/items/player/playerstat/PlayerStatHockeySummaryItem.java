/*
 * Holds a totals row of skater stats as a plain Item with no match data, shown with the skater
 * summary layout. Its six int stats are public fields with getters and setters. equals, hashCode
 * and toString all read them through the getters in the same order.
 */
package ru.pelrorex.modules.match.ui.items.player.playerstat;

import ru.pelrorex.modules.core.ui.items.Item;
import ru.pelrorex.modules.match.R;

public class PlayerStatHockeySummaryItem extends Item {

    public static final int VIEW_TYPE = R.layout.item_hockey_player_stat_summary;

    public int min;
    public int goals;
    public int passGoals;
    public int scor;
    public int difference;
    public int shrafTime;

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    public int getMin() {
        return min;
    }

    public int getGoals() {
        return goals;
    }

    public int getPassGoals() {
        return passGoals;
    }

    public int getScor() {
        return scor;
    }

    public int getDifference() {
        return difference;
    }

    public int getShrafTime() {
        return shrafTime;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setGoals(int goals) {
        this.goals = goals;
    }

    public void setPassGoals(int passGoals) {
        this.passGoals = passGoals;
    }

    public void setScor(int scor) {
        this.scor = scor;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public void setShrafTime(int shrafTime) {
        this.shrafTime = shrafTime;
    }

    public String toString() {
        return "PlayerStatHockeySummaryItem(min=" + this.getMin() + ", goals=" + this.getGoals() + ", passGoals=" + this.getPassGoals() + ", scor=" + this.getScor() + ", difference=" + this.getDifference() + ", shrafTime=" + this.getShrafTime() + ")";
    }

    /**
     * Equality needs canEqual to accept this object from the other side and all six stats to
     * match; a plain instanceof check would let a subclass compare equal in one direction only.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayerStatHockeySummaryItem)) return false;
        final PlayerStatHockeySummaryItem other = (PlayerStatHockeySummaryItem) o;
        if (!other.canEqual(this)) return false;
        if (this.getMin() != other.getMin()) return false;
        if (this.getGoals() != other.getGoals()) return false;
        if (this.getPassGoals() != other.getPassGoals()) return false;
        if (this.getScor() != other.getScor()) return false;
        if (this.getDifference() != other.getDifference()) return false;
        if (this.getShrafTime() != other.getShrafTime()) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof PlayerStatHockeySummaryItem;
    }

    /**
     * Folds the six stats starting from 1 with multiplier 59. With min 0 and goals 2 the running
     * value is 59 and then 3485; by the sixth stat it has overflowed the int range and wraps
     * silently.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getMin();
        result = result * PRIME + this.getGoals();
        result = result * PRIME + this.getPassGoals();
        result = result * PRIME + this.getScor();
        result = result * PRIME + this.getDifference();
        result = result * PRIME + this.getShrafTime();
        return result;
    }
}
